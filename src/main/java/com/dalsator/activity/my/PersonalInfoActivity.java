/*
 * Shows and edits the signed-in user's profile. On creation it requests the profile from HttpApi,
 * and the parsed PersonalInfoBean fills the avatar, name, nickname, sex, phone and QQ views
 * through mCommonHandler and messageCallBack. Saving checks the fields in order, stops at the
 * first empty or malformed one, and otherwise sends a modify request. The avatar flow runs from
 * the choose dialog to the album or camera, then to the crop activity, then saves the bitmap to
 * mHeaderPath and uploads it; a successful upload starts a fresh profile load. Network replies
 * arrive in httpResultCallBack, which stores any data in fields and forwards only the tag to the
 * handler.
 */
package com.dalsator.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsator.activity.clue.ClueAttestationActivity;
import com.dalsator.activity.safesetup.ReviseNserPasswordActivity;
import com.dalsator.base.BaseActivity;
import com.dalsator.bean.PersonalInfoBean;
import com.dalsator.main.R;
import com.dalsator.net.HttpApi;
import com.dalsator.okhttp.OkHttpWrapper;
import com.dalsator.sharedPreferences.SPAccounts;
import com.dalsator.utils.AppUtils;
import com.dalsator.utils.FileUtils;
import com.dalsator.utils.GsonUtils;
import com.dalsator.utils.ImageUtils;
import com.dalsator.utils.LogUtils;
import com.dalsator.utils.VerifyUtils;
import com.dalsator.widget.CommonChooseDialog;
import com.dalsator.widget.CommonToast;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 说明：个人信息
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, CommonChooseDialog.ChooseCallBack, OkHttpWrapper.HttpResultCallBack {
    private ImageView iv_header;//头像
    private EditText et_name;//姓名
    private EditText et_nickName;//昵称
    private TextView tv_sex;//性别
    private EditText et_cellPhone;//手机号
    private EditText et_qq;//QQ号

    private CommonChooseDialog mHeaderChooseDialog;//头像选择对话框(相册/照相机)
    private CommonChooseDialog mSexChooseDialog;//性别选择对话框(男/女)

    /**
     * Camera output target, set from fileUri just before the camera starts; the REQUEST_CAMERA
     * branch reuses it as the crop source.
     */
    private Uri imageUri;
    /**
     * Destination handed to the crop activity; the REQUEST_CUT branch reads the cropped bitmap
     * back from it, so it must be assigned before cutImage is called.
     */
    private Uri cropImageUri;
    /**
     * Fixed file in the external storage root where the camera is told to write; every capture
     * targets this same path.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Created in init from mHeaderPath; deleted and recreated empty before each crop so the crop
     * activity writes into a fresh file.
     */
    private File fileCropUri;
    /**
     * Request codes that onActivityResult switches on; they must stay distinct from each other.
     */
    private final int REQUEST_ALBUM = 100;
    private final int REQUEST_CAMERA = 200;
    private final int REQUEST_CUT = 300;
    /**
     * The cropped image is both saved to and uploaded from this path, and fileCropUri points at
     * the same file.
     */
    private String mHeaderPath = FileUtils.PATH_TEMP_IMAGE;//头像图片路径
    /**
     * Set only from a TAG_GET_PERSONAL_INFO reply and null until then; messageCallBack reads it
     * without a null check.
     */
    private PersonalInfoBean mPersonalInfoBean;//用户信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        init();
    }

    private void init() {
        iv_header = findViewById(R.id.iv_header);
        et_name = findViewById(R.id.et_name);
        et_nickName = findViewById(R.id.et_nickName);
        et_cellPhone = findViewById(R.id.et_cellPhone);
        et_qq = findViewById(R.id.et_qq);
        tv_sex = findViewById(R.id.tv_sex);


        // chooseCallBack switches on the index into these arrays: 0 means album or female, 1 means
        // camera or male, so the order must match its cases.
        mHeaderChooseDialog = new CommonChooseDialog(this, new String[]{"相册", "照相机"}, this);
        mSexChooseDialog = new CommonChooseDialog(this, new String[]{"女", "男"}, this);

        findViewById(R.id.rl_header).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_modifyPassword).setOnClickListener(this);
        findViewById(R.id.ll_verify).setOnClickListener(this);
        // The verify row has a click handler but is hidden, so its onClick case only runs if
        // something makes the row visible.
        findViewById(R.id.ll_verify).setVisibility(View.GONE);
        findViewById(R.id.bt_save).setOnClickListener(this);

        setTitle("个人信息");
        LogUtils.showResult("cutImage()", "用户图像路径:" + mHeaderPath);
        // This must happen before any activity result arrives, because the album and camera
        // branches dereference fileCropUri.
        fileCropUri = new File(mHeaderPath);
        // The reply comes back through httpResultCallBack with TAG_GET_PERSONAL_INFO, and the fields are
        // filled in messageCallBack.
        mCommonLoadDialog.show();
        HttpApi.getInstance().getPersonalInfo(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                save();
                break;
            case R.id.rl_header:
                mHeaderChooseDialog.show();
                break;
            case R.id.ll_sex:
                mSexChooseDialog.show();
                break;
            case R.id.ll_modifyPassword:
                startActivity(new Intent(this, ReviseNserPasswordActivity.class));
                break;
            case R.id.ll_verify:
                startActivity(new Intent(this, ClueAttestationActivity.class));
                break;
        }
    }

    @Override
    public void chooseCallBack(CommonChooseDialog chooseDialog, int choose, String content) {
        if (chooseDialog == mHeaderChooseDialog) {
            switch (choose) {
                case 0:
                    AppUtils.oPenAlbum(this, REQUEST_ALBUM);
                    break;
                case 1:
                    // Stored in a field because the REQUEST_CAMERA result reads it back as the
                    // crop source.
                    imageUri = Uri.fromFile(fileUri);
                    AppUtils.oPenCamera(this, REQUEST_CAMERA, imageUri);
                    break;
            }
        } else if (chooseDialog == mSexChooseDialog) {
            switch (choose) {
                case 0:
                    tv_sex.setText("女");
                    break;
                case 1:
                    tv_sex.setText("男");
                    break;
            }
        }
    }

    /**
     * 验证填写信息
     */
    private void save() {
        // The checks run in field order and return at the first failure, so one tap shows at most
        // one toast and sends no request unless every field passes.
        String name = et_name.getText().toString();
        if (VerifyUtils.isNull(name)) {
            CommonToast.show("请输入姓名");
            return;
        }
        String nickName = et_nickName.getText().toString();
        if (VerifyUtils.isNull(nickName)) {
            CommonToast.show("请输入昵称");
            return;
        }
        String sex = tv_sex.getText().toString();
        if (VerifyUtils.isNull(sex)) {
            CommonToast.show("请选择性别");
            return;
        }
        //1:男,2:女
        if ("男".equals(sex)) {
            sex = "1";
        } else if ("女".equals(sex)) {
            sex = "2";
        }

        String cellPhone = et_cellPhone.getText().toString();
        if (VerifyUtils.isNull(cellPhone)) {
            CommonToast.show("请输入手机号码");
            return;
        } else {
            // An empty phone and a malformed phone get different messages; the format rule itself
            // lives in VerifyUtils.isCellPhone.
            if (!VerifyUtils.isCellPhone(cellPhone)) {
                CommonToast.show("手机号码格式错误");
                return;
            }
        }

        String qq = et_qq.getText().toString();
        if (VerifyUtils.isNull(qq)) {
            CommonToast.show("请输入QQ号码");
            return;
        }
        mCommonLoadDialog.show();
        // The success reply arrives as TAG_MODIFY_PERSONAl_INFO, where the nickname and phone are
        // also cached in SPAccounts.
        HttpApi.getInstance().modifyPersonalInfo(this, name, nickName, sex, cellPhone, qq);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, camera or crop ends the chain here and leaves the current avatar as
        // it is.
        if (resultCode != RESULT_OK) {
            LogUtils.showResult("cutImage()", "onActivityResult.resultCode != RESULT_OK");
            return;
        }
        LogUtils.showResult("cutImage()", "requestCode:" + requestCode + "--data==null?" + (data == null));
        switch (requestCode) {
            case REQUEST_ALBUM:
                try {
                    if (fileCropUri.exists()) {
                        fileCropUri.delete();
                    }
                    fileCropUri.createNewFile();
                    // AppUtils.getPath turns the album's content Uri into a path, which is parsed
                    // back into a Uri for the crop source; if data is null this throws, and the
                    // catch below ends the flow with only a stack trace.
                    Uri newUri = Uri.parse(AppUtils.getPath(this, data.getData()));
                    cropImageUri = Uri.fromFile(fileCropUri);
                    AppUtils.cutImage(this, newUri, cropImageUri, REQUEST_CUT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CAMERA:
                try {
                    if (fileCropUri.exists()) {
                        fileCropUri.delete();
                    }
                    fileCropUri.createNewFile();
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // The camera result is not read from data; the photo comes from imageUri,
                    // which was fixed before launch.
                    AppUtils.cutImage(this, imageUri, cropImageUri, REQUEST_CUT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CUT:
                try {
                    // The cropped bitmap is loaded and written to mHeaderPath, the file
                    // cropImageUri points to, before modifyHeader uploads that path.
                    Bitmap bitmap = AppUtils.getBitmapFromUri(cropImageUri, this);
                    ImageUtils.saveImage(bitmap, mHeaderPath);
                    mCommonLoadDialog.show();
                    // A successful upload (TAG_MODIFY_HEADER) reloads the profile, so the header view
                    // picks up the new imgPath.
                    HttpApi.getInstance().modifyHeader(this, mHeaderPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only the crop branch tells the user about a failure; album and camera
                    // failures only print a stack trace.
                    CommonToast.show("修改头像失败");
                }
                break;
        }
    }

    @Override
    public void httpResultCallBack(int tag, String result, int progress) {
        // Only replies that pass checkResult are handled. The handler message carries just the
        // tag, so any data messageCallBack needs must be stored in fields first.
        if (checkResult(tag, result)) {
            switch (tag) {
                case HttpApi.TAG_GET_PERSONAL_INFO://获取个人信息
                    // mPersonalInfoBean must be set before the message is sent, since
                    // messageCallBack reads it for TAG_GET_PERSONAL_INFO.
                    mPersonalInfoBean = GsonUtils.jsonToBean(result, PersonalInfoBean.class);
                    SPAccounts.putPersonalInfo(mPersonalInfoBean);
                    mCommonHandler.sendEmptyMessage(tag);
                    break;
                case HttpApi.TAG_MODIFY_HEADER://修改头像成功
                    mCommonHandler.sendEmptyMessage(tag);
                    break;
                case HttpApi.TAG_MODIFY_PERSONAl_INFO://修改个人信息成功
                    // The cached nickname and phone are read from the edit fields, not from the
                    // reply, so they hold what the user submitted.
                    SPAccounts.put("nickName", et_nickName.getText().toString());
                    SPAccounts.put("cellPhone", et_cellPhone.getText().toString());
                    mCommonHandler.sendEmptyMessage(tag);
                    break;
            }
        }
    }

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        switch (msg.what) {
            case HttpApi.TAG_GET_PERSONAL_INFO://获取个人信息
                // The avatar URL is the server base joined with imgPath. The view's tag remembers
                // the last URL loaded, so a reload with an unchanged path skips Picasso.
                String header = "http://app.example:8081" + File.separator + mPersonalInfoBean.getImgPath();
                if (!header.equals(iv_header.getTag())) {
                    Picasso.with(this).load(header).error(R.mipmap.ic_default_header).placeholder(R.mipmap.ic_default_header).into(iv_header);
                    iv_header.setTag(header);
                }
                et_name.setText(mPersonalInfoBean.getName());
                et_nickName.setText(mPersonalInfoBean.getNickName());
                // Sex codes other than 1 or 2 leave the label as it was.
                int sex = mPersonalInfoBean.getSex();//1:男,2:女
                if (sex == 2) {
                    tv_sex.setText("女");
                } else if (sex == 1) {
                    tv_sex.setText("男");
                }
                et_cellPhone.setText(mPersonalInfoBean.getPhone());
                et_qq.setText(mPersonalInfoBean.getEmail());
                break;
            case HttpApi.TAG_MODIFY_HEADER://修改头像成功
                mCommonLoadDialog.show();
                // This reload is what refreshes the avatar after an upload, through the URL
                // comparison in the TAG_GET_PERSONAL_INFO case.
                HttpApi.getInstance().getPersonalInfo(this);
                break;
            case HttpApi.TAG_MODIFY_PERSONAl_INFO://修改个人信息成功
                CommonToast.show("修改成功");
                break;
        }
    }


}
