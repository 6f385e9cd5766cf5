/*
 * Builds the app's HTTP requests to its backend and hands each one to OkHttpWrapper. Each request
 * method builds an endpoint URL, fills a form or multipart body and passes it on with a text
 * label, the caller's HttpResultCallBack and an int tag from the constant table. Every request
 * method returns void, so results reach the caller only through the callback; the tag travels with
 * the request. Most methods read the session id and the stored user, car, device and car-number
 * entries from SPAccounts at call time, passing an empty string as the fallback. Those entries
 * must therefore be written before the calls that use them. The single instance comes from
 * getInstance and keeps no per-request state, so calls need no particular order beyond that stored
 * data.
 */
package com.dalsator.net;

import android.content.Context;
import android.text.TextUtils;

import com.dalsator.bean.FoundNewBean;
import com.dalsator.bean.social.UploadImage;
import com.dalsator.okhttp.OkHttpWrapper;
import com.dalsator.okhttp.OkHttpWrapper.HttpResultCallBack;
import com.dalsator.sharedPreferences.SPAccounts;
import com.dalsator.sharedPreferences.SPSettings;
import com.dalsator.utils.BMapUtil;
import com.dalsator.utils.LogUtils;
import com.dalsator.utils.TimeUtils;
import com.dalsator.utils.VerifyUtils;

import java.io.File;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no fields except the shared instance. Each method builds a fresh builder and body, so two
 * requests in flight never share request data.
 */
public class HttpApi {

    /**
     * Null until the first getInstance call creates the instance. It is then reused for the life
     * of the process.
     */
    private static HttpApi sHttpApi;
    /**
     * Prefix for every backend endpoint in this class, joined to a path by plain string
     * concatenation. Changing the host or port here moves all of those calls at once. The
     * plate-code lookup, the two WeChat OAuth calls and the APK download build their own full URLs
     * and are not affected.
     */
    public static final String MAIN_API = "http://api.carservice.example:8081";

    /**
     * Private, so getInstance is the only way callers obtain an HttpApi.
     */
    private HttpApi() {

    }

    /**
     * Creates the instance on the first call and returns that same object on each later call. No
     * locking is used around the null check.
     */
    public static HttpApi getInstance() {
        if (sHttpApi == null) {
            sHttpApi = new HttpApi();
        }
        return sHttpApi;
    }

    /**
     * The three negative values sit apart from every positive request tag defined below. A tag
     * therefore cannot be mistaken for one of these three status codes.
     */
    public static final int TAG_NET_ERR = -1; // 网络错误
    public static final int TAG_LOGIN_ERR = -2; // 登录错误
    public static final int TAG_REQ_ERR = -3; // 服务端返回请求错误
    /**
     * Request tags in the 10000 range cover account, car, reminder, address and messaging calls.
     * Most methods pass one of these constants unchanged to OkHttpWrapper. Keep each new value
     * distinct from the others so it identifies its request.
     */
    public static final int TAG_GET_VERIFY_CODE = 10000;//手机注册获取验证码
    public static final int TAG_VERIFY_CELL_PHONE = 10001;//查询手机
    public static final int TAG_REGIST = 10002;//注册
    public static final int TAG_LOGIN = 10003;//登陆
    public static final int TAG_GET_MY_CAR = 10004; //获取我的车辆
    public static final int TAG_GET_CAR_PROVINCE = 10005; //微车，获取省
    public static final int TAG_GET_CAR_BRAND = 10006; //获取车辆品牌
    public static final int TAG_ADD_CAR = 10007; // 添加车
    public static final int TAG_DEL_CAR = 10008; // 删除车
    public static final int TAG_SHARE_POSITION = 10009; // 分享位置
    public static final int TAG_GET_CAR_DYNAMIC = 10010; // 获取车动态
    public static final int TAG_GET_ELECTRONIC_FENCE = 10011; // 获取电子围栏
    public static final int TAG_ADD_ELECTRONIC_FENCE = 10012; // 添加电子围栏
    public static final int TAG_DEL_ELECTRONIC_FENCE = 10013; // 删除电子围栏
    public static final int TAG_GET_REMIND_SETTING = 10014;//获取提醒设置
    public static final int TAG_UPLOAD_REMIND_SETTING = 10015;//上传提醒设置
    public static final int TAG_GET_REMIND= 10016;//获取提醒
    public static final int TAG_EDIT_CAR = 10017;//编辑车辆
    public static final int TAG_GET_VERIFY_CODE_FIND = 10018;//找回密码获取验证码
    public static final int TAG_FIND_PASSWORD = 10019;//找回密码
    public static final int TAG_QUERY_INTEGRAL = 10020;//查询积分

    public static final int TAG_GET_PERSONAL_INFO = 10021;//获取个人信息
    public static final int TAG_MODIFY_HEADER = 10022;//修改头像
    public static final int TAG_MODIFY_PERSONAl_INFO = 10023;//修改个人信息

    public static final int TAG_GET_CAR_CHECK = 10024;//获取车辆检测
    public static final int TAG_GET_INSURANCE_DATA = 10025;//获取保险信息
    public static final int TAG_GET_DRIVE_DATA = 10026;//获取驾驶信息
    public static final int TAG_GET_TRAVEL_DATA = 10027;//获取行驶信息
    public static final int TAG_GET_MAINTAIN_DATA = 10028;//获取保养数据
    public static final int TAG_GET_CAR_STATE = 10029;
    public static final int TAG_SEND_OBD_COMMAND = 10030;//下发指令
    public static final int TAG_GET_BATTERY =10031;
    public static final int TAG_GET_SECURITY_DRIVE_DATA = 10032;//获取安全驾驶
    public static final int TAG_GET_PROVINCE = 10033;//微车，获取省
    public static final int TAG_GET_CITY = 10034;//微车，获取市

    public static final int TAG_GET_AREA = 10035;//微车，获取区
    public static final int TAG_SET_INSURANCE_DATA = 10036;//设置保险信息
    public static final int TAG_SET_DRIVE_DATA = 10037;//设置驾驶信息
    public static final int TAG_SET_TRAVEL_DATA= 10038;//设置行驶信息

    public static final int TAG_GET_MAINTAIN_SET = 10039;//获取保养设置
    public static final int TAG_UPLOAD_MAINTAIN_SET = 10040;//上传保养设置
    public static final int TAG_SET_MAINTAIN_MANUAL = 10041;//设置保养手册

    public static final int TAG_GET_MAINTAIN_TYPE = 10042;//获取保养项目
    public static final int TAG_SET_MAINTAIN_TYPE = 10043;//设置保养项目

    public static final int TAG_GET_MAINTAIN_RECORD = 10044;//获取保养记录
    public static final int TAG_ADD_MAINTAIN_RECORD = 10045;//添加保养记录

    public static final int TAG_DEL_MAINTAIN_RECORD = 10046;//删除保养记录
    public static final int TAG_EDIT_MAINTAIN_RECORD = 10047;


    public static final int TAG_SET_DEFAULT_CAR = 10048;//设置默认车辆


    public static final int TAG_GET_FAULT_CODE = 10049;//获取故障码
    public static final int TAG_GET_APP_VERSION = 10050;//检查最新版本
    public static final int TAG_UPDATE_APP_VERSION = 10051;//下载app最新版本
    public static final int TAG_GET_INTEGRAL_DETAILS = 10052;//获取积分详情
    public static final int TAG_GET_SHARE_RECORD = 10053;//获取分享记录

    public static final int TAG_CLOSE_SHARE = 10054;//关闭分享

    public static final int TAG_GET_INTEGRAL_TASK_STATUS = 10055;// 获取积分任务状态

    public static final int TAG_SIGN = 10056;// 签到
    public static final int TAG_GET_FINAL_DRIVING = 10057; //获取最后一条行车轨迹

    public static final int TAG_GET_DELIVERY_ADDRESS = 10058; //获取收货地址
    public static final int TAG_ADD_DELIVERY_ADDRESS = 10059; //添加收货地址
    public static final int TAG_DEL_DELIVERY_ADDRESS = 10060; //删除收货地址
    public static final int TAG_EDIT_DELIVERY_ADDRESS = 10061; //编辑收货地址
    public static final int TAG_SET_DEFAULT_DELIVERY_ADDRESS = 10062; //设置默认收货地址
    public static final int TAG_UPGRADE_DEVICE = 10063;// 升级设备
    public static final int TAG_SET_MILEAGE = 10064;// 设置里程
    public static final int TAG_GET_COMMENT_LIKE = 10065;// 获取评论点赞列表


    public static final int TAG_SET_READ = 10066;// 设置已读
    public static final int TAG_SEARCH_FRIEND = 10067; // 查询好友
    public static final int TAG_GET_SEARCH_FRIEND_STATUS = 10068; // 获取是否允许被搜索
    public static final int TAG_MODIFY_SEARCH_FRIEND_STATUS = 10069; // 修改是否允许被搜索

    public static final int TAG_DELETE_MESSAGE = 10070; //删除消息

    public static final int TAG_CHECK_THIRD_LOGIN = 10071; //查询第三方登录
    public static final int TAG_BIND_THIRD_LOGIN = 10072;//绑定第三方信息

    public static final int TAG_THIRD_LOGIN = 10073;//第三方登录

    public static final int TAG_GET_WX_LOGIN_RESULT = 10074; //获取微信登陆结果
    public static final int TAG_GET_WX_USER_INFO = 10075; //获取微信用户信息
    public static final int TAG_QUERY_BIND_THRID_BY_MEMBER = 10076; //根据帐号查询是否绑定第三方

    public static final int TAG_QUERY_UNREAD_APPLY_COUNT = 10077;//查当前用户的未读的好友申请记录总数

    public static final int TAG_UPDATE_UNREAD_APPLY_COUNT = 10078;//更新我的未读的好友申请记录(更新为已读)

    public static final int TAG_DEL_MEM_MESSAGE = 10079; //删除群组消息


    /**
     * 好友、群组、车友圈相关
     */
    public static final int TAG_SOCIAL_FRIEND_REQUESTS = 30001;
    /**
     * Social tags start at 30001 and sit above the club range, so adding club tags in the 20000s
     * cannot run into them.
     */
    public static final int TAG_SOCIAL_FRIEND_REQUESTS_AGREE = 30002;
    public static final int TAG_SOCIAL_FRIEND_REQUESTS_REFUSE = 30003;
    public static final int TAG_SOCIAL_ADD_FRIEND_SEARCH = 30004;
    public static final int TAG_SOCIAL_NEW_FRIENDS = 30005;
    public static final int TAG_SOCIAL_MY_FRIENDS_LIST = 30006;
    public static final int TAG_SOCIAL_CREATE_GROUP = 30007;
    public static final int TAG_SOCIAL_GET_GROUP_LIST = 30008;
    public static final int TAG_SOCIAL_GET_GROUP_MEMBER = 30009;
    public static final int TAG_SOCIAL_ADD_GROUP_SEARCH = 30010;
    public static final int TAG_SOCIAL_APPLY_GROUP = 30011;
    public static final int TAG_SOCIAL_ADD_GROUP_MEMBER = 30012;
    public static final int TAG_SOCIAL_REMOVE_GROUP_MEMBER = 30013;
    public static final int TAG_SOCIAL_SET_GROUP_ADMIN = 30014;
    public static final int TAG_SOCIAL_EXIT_GROUP = 30015;
    public static final int TAG_SOCIAL_REMOVE_GROUP = 30016;
    /**
     * The numbering jumps from 30016 to 30020, leaving 30017 to 30019 unassigned. A new social tag
     * can take one of those values or continue after 30036.
     */
    public static final int TAG_SOCIAL_CAR_FRIEND_LIST = 30020;
    public static final int TAG_SOCIAL_CAR_FRIEND_DEL = 30021;
    public static final int TAG_SOCIAL_CAR_FRIEND_GOOD = 30022;
    public static final int TAG_SOCIAL_COMMENT = 30023;
    public static final int TAG_SOCIAL_COMMENT_DEL = 30024;
    public static final int TAG_SOCIAL_COMMENT_LIST = 30025;
    public static final int TAG_SOCIAL_ADD_NEW_POST = 30026;
    public static final int TAG_SOCIAL_INFOMATION_LIST = 30027;
    public static final int TAG_SOCIAL_INFOMATION_GOOD = 30028;
    public static final int TAG_SOCIAL_FRIEND_INFO = 30029;
    public static final int TAG_SOCIAL_FRIEND_DYNAMIC = 30030;
    public static final int TAG_SOCIAL_FRIEND_DELETE = 30031;
    public static final int TAG_SOCIAL_EDIT_GROUP = 30032;
    public static final int TAG_SOCIAL_QUERY_GROUP = 30033;
    public static final int TAG_SOCIAL_FRIEND_CIRCLE = 30034;
    public static final int TAG_SOCIAL_FRIEND_CIRCLE_SET = 30035;
    public static final int TAG_SOCIAL_FRIEND_CIRCLE_STATUS = 30036;


    /**
     * 俱乐部相关信息
     */

    public static final int CLUE_UPLIAD_MAP = 20001;//上传俱乐部图标
    /**
     * Club tags lack the TAG_ prefix but are passed to OkHttpWrapper in exactly the same way as
     * the TAG_ constants.
     */
    public static final int CLUE_USER = 20002;//查询俱乐部信息
    public static final int CLUE_CERTIFICATION_BODY = 20003;//上传俱乐部认证
    public static final int INQURIT_CLUE = 20004;//查询俱乐部活动
    public static final int SEEK_USER_CLUE = 20005;//查找用户的俱乐部
    public static final int CLUE_ACTIVITY_MAP = 20006; //俱乐部活动图片上传
    public static final int ADD_CLUE= 20007;//加入俱乐部
    public static final int ADD_CLUE_ACTIVITY = 20008; //新增俱乐部活动
    public static final int INQUIRY_CLUE_STATUS = 20009; //查询加入俱乐部状态
    /**
     * Defined out of numeric order. Check the full list for a value before reusing a number, not
     * only the neighbouring lines.
     */
    public static final int INQUIRY_ACTIVITY_INFORMATION   = 20012; //查询俱乐部活动信息
    public static final int INQUIRY_MEMDER_HEAD = 20013;// 查询参加活动全部会员
    public static final int INQUIRY_COMMENTON_LIST = 20014;   //    查询评论列表
    public static final int INQUIRY_CROWD_LIST = 20015; //查询群公告列表
    public static final int DELETE_CROWD = 20016;//删除群公告
    public static final int CROWD_ANNOUNCEMENT = 20010;//群公告
    public static final int CLUE_CERTIFICATION_BODY2 = 20010;//认证
    public static final int JOIN_ACTIVITY = 20011;//参加活动
    public static final int CLUE_INQUIRY_ACTIVITY = 20017;//查询活动
    public static final int WITHDEAW_FROM_ACTIVITY = 20018;//退出活动
    public static final int DELETE_CROWD_MEMBER = 20019;//修改对讲机频率
    public static final int SET_SHARE_TIME = 20020;//设置位置分享时间
    public static final int DELETE_COMMENT_ON = 20021;//删除评论
    public static final int PUBLISH_COMMENT_ON = 20022;//发布评论
    public static final int ADD_AND_DETELE_MAGER = 20023;//添加删除管理员
    public static final int REVISE_CAR_NUMBER = 20024;//修改车编号
    public static final int SET_LEADINGOUT_NAME = 20025;//导出参与活动的会员信息
    public static final int INQUIRY_CLUE_LIST = 20026;//查询加入俱乐部会员列表
    public static final int REVISE_CLUE_ACTIVITY = 20027;//修改俱乐部活动
    public static final int DELETE_ACTIVITY = 20028;//删除活动
    public static final int SHARE_ACTIVITY = 20029 ;//分享活动
    public static final int INQUIRY_MEMDER_SEFE_INFORMATION = 20030;//查询会员安全信息
    public static final int SET_MEMDER_SEFE_INFORMATION = 20031;//设置会员安全信息
    public static final int CHECKUP_SEFE_PASSWORD = 20032;//检查会员安全密码
    public static final int SET_WIFI_PASSWORD = 20033;//设置WiFi密码
    public static final int RATEOFFLOW_INFORMATION = 20034; //流量卡信息
    public static final int INQUIRY_BLOCK_FUNCTION = 20035; //查询卡功能
    public static final int INQUIRY_MEMDER_HEAD_LIST = 20036;// 查询群公告及阅读列表
    public static final int SAVE_MEMDER_HEAD_TAKE_NOTES = 20037; //保存群公告阅读记录
    public static final int INQUIPY_SAVE_MEMDER_HEAD_TAKE_NOTES_LIST = 20038; //查询群公告会员阅读列表
    public static final int INQUIPY_SAVE_MEMDER_QUANTITY = 20039; //.查询群公告未读数量
    public static final int DIRECT_GO_CROWD = 20040; //首页直接获取会员最近参与的活动信息

    /**
     * The flow-card and payment tags continue the 20000 sequence after the club tags.
     */
    public static final int RATEOF_BIG_LIST = 20041; //获取流量套餐包列表
    public static final int RATEOF_PAY_ORDER = 20042;//流量卡充值生成订单号
    public static final int ZFB_PAY = 20043;//发起支付宝支付
    public static final int WX_PAY = 20044; //发起微信支付
    public static final int ORDER_LIST = 20045; //下发Obd命令列表
    public static final int INQUIPY_CROWD_NOTICE = 20046; //查询群通知消息记录

    /**
     * Carries the TAG_ prefix but takes its value from the 20000 run used by the club and payment
     * constants.
     */
    public static final int TAG_GET_BANNER = 20047;//获取首页广告

    /**
     * A six-digit value, so it sits outside all of the five-digit runs above.
     */
    public static final int TAG_DEL_REMIND_LIST= 101161;// 批量删除提醒


    /**
     * IM 账户注册
     */

    public static final int REGIST_IM = 9999999;

    /**
     * The newer order and payment tags sit at 20142 and 20143, well past the end of the older
     * 20000 run.
     */
    public static final int NEW_RATEOF_PAY_ORDER = 20142;

    public static final int PAY = 20143;

    public static final int TAG_GET_REMIND_TYPE = 10116;//获取提醒类型
    public static final int TAG_DEl_REMIND = 10116;// 删除提醒

    /**
     * 获取验证码
     */
    public void getVerifyCode(String tele, OkHttpWrapper.HttpResultCallBack callBack) {
        // Sends the phone number under the key tele and a fixed smsSign literal. No app_member_sid
        // is added, so this call can run before any session value exists in SPAccounts.
        String api = MAIN_API + "/sysapp/appRegister/smsValdate.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("tele", tele);
        param.add("smsSign", "demo_org");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取验证码", callBack, TAG_GET_VERIFY_CODE);
    }

    /**
     * 验证手机
     */
    public void verifyCellPhone(String account, OkHttpWrapper.HttpResultCallBack callBack) {
        // Sends only the account field, with no session id, so it can run before login as well.
        String api = MAIN_API + "/sysapp/appRegister/checkAccount.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("account", account);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "验证手机", callBack, TAG_VERIFY_CELL_PHONE);
    }

    /**
     * 注册
     */
    public void regist(String accoun, String password, OkHttpWrapper.HttpResultCallBack callBack) {
        // The caller's accoun argument goes out under the key account. The fixed org.id and
        // appType literals are added beside the credentials on every call.
        String api = MAIN_API + "/sysapp/appRegister/insert.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("account", accoun);
        param.add("password", password);
        param.add("org.id", "demo_org");
        param.add("appType", "1");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "注册", callBack, TAG_REGIST);
    }

    /**
     * 登陆
     */
    public void login(String account, String password, String deviceID, OkHttpWrapper.HttpResultCallBack callBack) {
        // Uses the key orgId, while regist uses org.id. Keep each spelling exactly as written,
        // because the server receives the fields only by name. deviceID comes from the caller and
        // is not read from SPAccounts.
        String api = MAIN_API + "/sysapp/applogin/memberByAppType.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("account", account);
        param.add("password", password);
        param.add("deviceID", deviceID);
        param.add("orgId", "demo_org");
        param.add("appType", "1");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "登录", callBack, TAG_LOGIN);
    }

    /**
     * 获取我的车列表
     */
    public void getCarList(OkHttpWrapper.HttpResultCallBack callBack) {
        // The stored userId is sent under the key mId here. Other endpoints send the same stored
        // value as memberId, id or member.id.
        String api = MAIN_API + "/carapp/carInf/queryCarInf";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("mId", SPAccounts.getString("userId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取我的车辆", callBack, TAG_GET_MY_CAR);
    }

    /**
     * 获取汽车省份
     */
    public void getCarProvince(OkHttpWrapper.HttpResultCallBack callBack) {
        // The only request to this separate host. It is a GET with no body and no session id, and
        // it passes through OkHttpWrapper.get instead of post.
        String api = "http://app.platecode.example/loadChePaiCodeList.do";
        OkHttpWrapper.get(api, CacheControl.FORCE_NETWORK, "获取汽车省份", callBack, TAG_GET_CAR_PROVINCE);
    }

    /**
     * 获取汽车品牌
     */
    public void getCarBrand(OkHttpWrapper.HttpResultCallBack callBack, String id, String type) {
        // Unlike the earlier methods, the callback comes first in the argument list. Both id and
        // type are passed through unchanged, and the user id is not sent.
        String api = MAIN_API + "/carapp/carModel/queryCarModel";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", id);
        param.add("type", type);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取汽车品牌", callBack, TAG_GET_CAR_BRAND);
    }

    /**
     * 添加车辆
     */
    public void addCar(OkHttpWrapper.HttpResultCallBack callBack, String num, String typeId, String brand,
                       String device, String serialNo) {
        // The model id travels under the dotted key carModel.id, and the device id under dId. The
        // stored user id is added as mId.
        String api = MAIN_API + "/carapp/carInf/addCar";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("mId", SPAccounts.getString("userId", ""));
        param.add("carNumber", num);
        param.add("carModel.id", typeId);
        param.add("model", brand);
        param.add("dId", device);
        param.add("serialNo", serialNo);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "添加车辆", callBack, TAG_ADD_CAR);
    }

    /**
     * 删除车辆
     */
    public void delCar(OkHttpWrapper.HttpResultCallBack callBack, String num) {
        // Only the car number identifies the car. The stored user id is sent as memberId, not as
        // mId as in addCar.
        String api = MAIN_API + "/carapp/carInf/delCar";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId", SPAccounts.getString("userId", ""));
        param.add("carNumber", num);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除车辆", callBack, TAG_DEL_CAR);
    }

    /**
     * 分享位置
     */
    public void sharePosition(OkHttpWrapper.HttpResultCallBack callBack, String time) {
        // Reads the current car's device id from the carDId entry. The time string goes through as
        // given, with no parsing or validation here.
        String api = MAIN_API + "/carh5/carShareLocation/shareLocationSet.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",SPAccounts.getString("carDId", ""));
        param.add("time", time);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "分享位置", callBack, TAG_SHARE_POSITION);
    }

    /**
     * 获取车辆动态
     */
    public void getCarDynamic(OkHttpWrapper.HttpResultCallBack callBack) {
        // Adds the stored carBrandId as cpId beside the device id. getCarState posts to the same
        // path with a .json suffix and sends only the device id.
        String api = MAIN_API + "/carapp/travel/getCarCurrentStatus";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("cpId", SPAccounts.getString("carBrandId", ""));
        param.add("deviceId",SPAccounts.getString("carDId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取车动态", callBack, TAG_GET_CAR_DYNAMIC);
    }

    /**
     * 获取电子围栏
     */
    public void getElectronicFence(OkHttpWrapper.HttpResultCallBack callBack) {
        // Identifies the fence only by the stored device id of the current car.
        String api = MAIN_API + "/carapp/electronpen/appShowElectronPen";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",SPAccounts.getString("carDId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取电子围栏", callBack, TAG_GET_ELECTRONIC_FENCE);
    }

    /**
     * 添加电子围栏
     */
    public void addElectronicFence(OkHttpWrapper.HttpResultCallBack callBack, String name, int rangeOut, int rangeIn,
                                   int radius, double lon, double lat) {
        // The numbers are turned into text by string concatenation. radius 500 becomes "500", and
        // lon 116.397 becomes "116.397". Java switches to exponent form for doubles below 0.001,
        // so 0.0001 would be sent as "1.0E-4".
        String api = MAIN_API + "/carapp/electronpen/appAddElectronPen";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId", SPAccounts.getString("carDId", ""));
        param.add("authorId",SPAccounts.getString("userId", ""));
        param.add("name", name);
        param.add("rangeOut", "" + rangeOut);
        param.add("rangeIn", "" + rangeIn);
        param.add("radius", "" + radius);
        param.add("lon", "" + lon);
        param.add("lat", "" + lat);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "添加电子围栏", callBack, TAG_ADD_ELECTRONIC_FENCE);
    }

    /**
     * 删除电子围栏
     */
    public void delElectronicFence(OkHttpWrapper.HttpResultCallBack callBack) {
        // Sends only the session id and the stored device id. No fence identifier is part of this
        // form.
        String api = MAIN_API + "/carapp/electronpen/appDelElectronPen";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId", SPAccounts.getString("carDId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除电子围栏", callBack, TAG_DEL_ELECTRONIC_FENCE);
    }

    /**
     * 获取提醒类型
     */
    public void getRemindType(OkHttpWrapper.HttpResultCallBack callBack,String orgId) {
        // orgId is supplied by the caller here. getRemindSetting reads orgId from SPAccounts
        // instead.
        String api = MAIN_API + "/sysapp/appMessage/queryOrgMesCategory.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("orgId", orgId);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取提醒类型", callBack, TAG_GET_REMIND_TYPE);
    }

    /**
     * 获取提醒设置
     */
    public void getRemindSetting(OkHttpWrapper.HttpResultCallBack callBack) {
        // All three values, user id, orgId and session id, come from SPAccounts, so this method
        // takes only the callback.
        String api = MAIN_API + "/sysapp/appMessage/queryMessageSet.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("mId",SPAccounts.getString("userId", ""));
        param.add("orgId", SPAccounts.getString("orgId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取提醒设置", callBack, TAG_GET_REMIND_SETTING);
    }

    /**
     * 上传提醒设置
     */
    public void uploadRemindSetting(OkHttpWrapper.HttpResultCallBack callBack,String type,int appFlag,int smsFlag,int wxFlag) {
        // Each int flag is sent as its decimal string. For example, appFlag 1, smsFlag 0 and
        // wxFlag 1 go out as "1", "0" and "1". type is passed through as given.
        String api = MAIN_API + "/sysapp/appMessage/messageSet.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("mId",SPAccounts.getString("userId", ""));
        param.add("type", type);
        param.add("appFlag",""+appFlag);
        param.add("smsFlag",""+smsFlag);
        param.add("wxFlag",""+wxFlag);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "上传提醒设置", callBack, TAG_UPLOAD_REMIND_SETTING);
    }

    /**
     * 获取提醒
     */
    public void getRemind(OkHttpWrapper.HttpResultCallBack callBack,int categoryId,int page) {
        // The page size is fixed at 20 while page comes from the caller. Page 3, for example, asks
        // for rows beyond the first 40.
        String api = MAIN_API + "/sysapp/appMessage/queryMemMessage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",SPAccounts.getString("userId", ""));
        param.add("categoryId",""+categoryId);
        param.add("page", ""+page);
        param.add("pageSize", "20");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取提醒", callBack, TAG_GET_REMIND);
    }

    /**
     * 删除提醒
     */
    public void delRemind(OkHttpWrapper.HttpResultCallBack callBack,String id) {
        // Deletes one entry by a single id. delRemindList near the end of the class sends several
        // ids in one request to a sibling endpoint.
        String api = MAIN_API + "/shopapp/member/deleteMessageHistory";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除提醒", callBack, TAG_DEl_REMIND);
    }

    /**
     * 编辑车辆
     */
    public void editCar(OkHttpWrapper.HttpResultCallBack callBack, String num,String typeId,String brand,String device) {
        // Sends the same fields as addCar except serialNo. The car number is the caller's value,
        // not the stored carNum.
        String api = MAIN_API + "/carapp/carInf/updCar";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("mId",SPAccounts.getString("userId", ""));
        param.add("carNumber", num);
        param.add("carModel.id",typeId);
        param.add("model",brand);
        param.add("dId",device);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "编辑车辆", callBack, TAG_EDIT_CAR);
    }

    /**
     * 获取找回密码验证码
     */
    public void getVerifyCodeFind(String phone, OkHttpWrapper.HttpResultCallBack callBack) {
        // Uses the key phone, while getVerifyCode uses tele. It also sends no session id, so it
        // works before login.
        String api = MAIN_API + "/sysapp/appRegister/forgetPwd.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("phone", phone);
        param.add("smsSign", "demo_org");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取找回密码验证码", callBack, TAG_GET_VERIFY_CODE_FIND);
    }

    /**
     * 找回密码
     */
    public void findPassword(OkHttpWrapper.HttpResultCallBack callBack,String account,String password) {
        // Sends only the account and the new password, without a session id.
        String api = MAIN_API + "/sysapp/appRegister/updatePwd.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("account", account);
        param.add("password",password);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "找回密码", callBack, TAG_FIND_PASSWORD);
    }

    /**
     * 查询积分
     */
    public void queryIntegral(OkHttpWrapper.HttpResultCallBack callBack) {
        // The stored user id goes under the dotted key member.id, ahead of the session id.
        String api = MAIN_API + "/pointapp/pointAccount/selectPointAccount.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("member.id",SPAccounts.getString("userId", ""));
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询积分", callBack, TAG_QUERY_INTEGRAL);
    }

    /**
     * 获取个人信息
     */
    public void getPersonalInfo(OkHttpWrapper.HttpResultCallBack callBack) {
        // The stored user id is sent as id.
        String api = MAIN_API + "/sysapp/member/queryMemberData.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",SPAccounts.getString("userId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 获取个人信息", callBack, TAG_GET_PERSONAL_INFO);
    }

    /**
     * 修改头像
     */
    public void modifyHeader(OkHttpWrapper.HttpResultCallBack callBack,String headerPath) {
        // Builds a two-field multipart form plus one file part named file, carrying the file's
        // base name. OkHttp reads a File-backed body when the request is written, so the file at
        // headerPath must still exist then. This goes through OkHttpWrapper.upLoad, which takes no
        // CacheControl argument.
        String api = MAIN_API + "/sysapp/member/upLoadImg";
        File file = new File(headerPath);
        MultipartBody.Builder param = new MultipartBody.Builder();
        param.setType(MultipartBody.FORM);
        param.addFormDataPart("app_member_sid", SPAccounts.getString("appSid", ""));
        param.addFormDataPart("id", SPAccounts.getString("userId", ""));
        param.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        OkHttpWrapper.upLoad(api, param.build(), "修改头像", callBack,TAG_MODIFY_HEADER);
    }

    /**
     * 修改个人信息
     */
    public void modifyPersonalInfo(OkHttpWrapper.HttpResultCallBack callBack, String name,
                                   String nickName, String sex, String phone,String email) {
        // All five profile values come from the caller and go out as given. The stored user id
        // selects the member.
        String api = MAIN_API + "/sysapp/member/updMember.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", SPAccounts.getString("userId", ""));
        param.add("name", name);
        param.add("nickName", nickName);
        param.add("sex", sex);
        param.add("phone", phone);
        param.add("email", email);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "修改个人信息", callBack,TAG_MODIFY_PERSONAl_INFO);
    }

    /**
     * 获取车辆检测
     */
    public void getCarCheck(OkHttpWrapper.HttpResultCallBack callBack) {
        // Keyed only by the stored device id of the current car.
        String api = MAIN_API + "/carapp/travel/getScanScore";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",SPAccounts.getString("carDId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取车辆检测", callBack, TAG_GET_CAR_CHECK);
    }

    /**
     * 获取保险数据
     */
    public void getInsuranceData(OkHttpWrapper.HttpResultCallBack callBack) {
        // The stored carId is sent under the key id, not carId.
        String api = MAIN_API + "/carapp/carInf/appLoadInsurance";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", SPAccounts.getString("carId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取保险数据", callBack,TAG_GET_INSURANCE_DATA);
    }

    /**
     * 获取驾驶数据
     */
    public void getDriveData(OkHttpWrapper.HttpResultCallBack callBack) {
        // Keyed by member only. getTravelData also sends the stored car number.
        String api = MAIN_API + "/papersapp/drivingLicence/select.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId", SPAccounts.getString("userId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 驾驶数据", callBack,TAG_GET_DRIVE_DATA);
    }

    /**
     * 获取行驶数据
     */
    public void getTravelData(OkHttpWrapper.HttpResultCallBack callBack) {
        // Adds the stored carNum, so the result depends on which car is currently stored.
        String api = MAIN_API + "/papersapp/drivingPermit/select.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId", SPAccounts.getString("userId", ""));
        param.add("carNumber", SPAccounts.getString("carNum", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "  获取行驶数据", callBack,TAG_GET_TRAVEL_DATA);
    }

    /**
     * 获取保养数据
     */
    public void getMaintainData(OkHttpWrapper.HttpResultCallBack callBack) {
        // Keyed by the stored carId, as are the other maintenance getters and setters below.
        String api = MAIN_API + "/carapp/maintainManual/appLoadMaintainManual";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("carId", SPAccounts.getString("carId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取保养数据", callBack,TAG_GET_MAINTAIN_DATA);
    }

    /**
     * 获取车辆状态
     */
    public void getCarState(OkHttpWrapper.HttpResultCallBack callBack) {
        // Shares its path, apart from the .json suffix, with getCarDynamic, but sends no cpId.
        String api = MAIN_API + "/carapp/travel/getCarCurrentStatus.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",SPAccounts.getString("carDId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取车辆状态", callBack,TAG_GET_CAR_STATE);
    }

    /**
     * 下发obd命令
     */
    public void sendObdCommand(OkHttpWrapper.HttpResultCallBack callBack,String commandCode,String commandCategory) {
        // Targets the stored current device. sendCommand below lets the caller name any device and
        // adds optional arguments.
        String api = MAIN_API + "/carapp/command/sendCommonCommand.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",SPAccounts.getString("carDId", ""));
        param.add("commandCode",commandCode);
        param.add("commandCategory",commandCategory);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "下发Obd命令", callBack,TAG_SEND_OBD_COMMAND);
    }


    /**
     * 向指定设备下发obd命令
     */
    public void sendCommand(OkHttpWrapper.HttpResultCallBack callBack,String deviceId,String deviceCategory,String commandCode,int commandCategory,String args) {
        // deviceCategory is already a String, so concatenating it with "" changes nothing. The int
        // commandCategory becomes its decimal text, so 2 becomes "2". args is left out when
        // TextUtils.isEmpty is true, which covers both null and "".
        String api = MAIN_API + "/carapp/command/sendObdCommand.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",deviceId);
        param.add("deviceCategory",""+deviceCategory);
        param.add("commandCode",commandCode);
        param.add("commandCategory",""+commandCategory);
        if(!TextUtils.isEmpty(args)){
            param.add("args", args);
        }
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "下发Obd命令", callBack,TAG_SEND_OBD_COMMAND);
    }


    /**
     * 查询obd命令下发记录
     */
    public void OrderList(OkHttpWrapper.HttpResultCallBack callBack,String memberId,String deviceId,String commandCodes) {
        // Asks for page 1 with a page size of 10000, so the whole history arrives in one response.
        // commandCodes is sent as the caller formatted it.
        String api = MAIN_API + "/carapp/commandHistory/appSelectCommandHistoryList";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",memberId);
        param.add("deviceId",deviceId);
        param.add("page","1");
        param.add("pageSize","10000");
        param.add("commandCodes",commandCodes);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "下发Obd命令列表", callBack,ORDER_LIST);
    }

    /**
     * 获取电瓶电压
     */
    public void getBattery(OkHttpWrapper.HttpResultCallBack callBack) {
        // queryDate is the device's current time formatted with a year-month pattern. The query
        // therefore covers the device clock's current month.
        String api = MAIN_API + "/carapp/obdHistory/getMonthObdBvHistory";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",SPAccounts.getString("carDId", ""));
        param.add("queryDate", TimeUtils.getCurrentDataTime("yyyy-MM"));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取电瓶电压", callBack,TAG_GET_BATTERY);
    }

    /**
     * 获取安全驾驶数据
     */
    public void getSecurityDriveData(OkHttpWrapper.HttpResultCallBack callBack) {
        // dayTime uses a year-month-day pattern, so the result is limited to the device clock's
        // current day.
        String api = MAIN_API + "/carapp/travel/getDayTotelTravel.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",SPAccounts.getString("carDId", ""));
        param.add("dayTime", TimeUtils.getCurrentDataTime("yyyy-MM-dd"));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取安全驾驶数据", callBack,TAG_GET_SECURITY_DRIVE_DATA);
    }

    /**
     * 获取省
     */
    public void getProvince(OkHttpWrapper.HttpResultCallBack callBack) {
        // Sends only the session id.
        String api = MAIN_API + "/shopapp/area/provinceList.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 获取省", callBack,TAG_GET_PROVINCE);
    }

    /**
     * 获取市
     */
    public void getCity(OkHttpWrapper.HttpResultCallBack callBack,String id) {
        // The caller's id is sent under the key id.
        String api = MAIN_API + "/shopapp/area/cityList.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 获取市", callBack,TAG_GET_CITY);
    }

    /**
     * 获取区
     */
    public void getArea(OkHttpWrapper.HttpResultCallBack callBack,String id) {
        String api = MAIN_API + "/shopapp/area/cityList.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 获取区", callBack,TAG_GET_AREA);
    }

    /**
     * 设置保险信息
     */
    public void setInsuranceData(OkHttpWrapper.HttpResultCallBack callBack,String id, String insuranceOverdue, String insuranceCompany,
                                 String insuranceCity,String insuranceBuyDate) {
        // id is added only when VerifyUtils.isNull rejects it, so a caller without a record id
        // sends the four insurance fields alone. The date strings go through unformatted.
        String api = MAIN_API + "/carapp/carInf/udInsurance";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        if(!VerifyUtils.isNull(id)) {
            param.add("id", id);
        }
        param.add("insuranceOverdue", insuranceOverdue);
        param.add("insuranceCompany", insuranceCompany);
        param.add("insuranceCity", insuranceCity);
        param.add("insuranceBuyDate", insuranceBuyDate);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 设置保险数据", callBack,TAG_SET_INSURANCE_DATA);
    }

    /**
     * 设置驾驶信息
     */
    public void setDriveData(OkHttpWrapper.HttpResultCallBack callBack,String id, String name, String firstLicensingDate,
                             String expiryDateEnd) {
        // The same optional-id rule applies here, and the three licence values are sent as given.
        String api = MAIN_API + "/papersapp/drivingLicence/addOrUpdate.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        if(!VerifyUtils.isNull(id)) {
            param.add("id", id);
        }
        param.add("name", name);
        param.add("firstLicensingDate", firstLicensingDate);
        param.add("expiryDateEnd", expiryDateEnd);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 设置驾驶数据", callBack,TAG_SET_DRIVE_DATA);
    }

    /**
     * 设置行驶信息
     */
    public void setTravelData(OkHttpWrapper.HttpResultCallBack callBack, String id, String carOwner,
                              String carIdentificationNum, String engineNumber, String registerDate,
                              String examineDate,String expireDate) {
        // The stored carNum always goes out. id is optional under the same VerifyUtils.isNull test
        // as the other set methods.
        String api = MAIN_API + "/papersapp/drivingPermit/addOrUpdate.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("carNumber", SPAccounts.getString("carNum", ""));
        if(!VerifyUtils.isNull(id)){
            param.add("id", id);
        }
        param.add("carOwner", carOwner);
        param.add("carIdentificationNum", carIdentificationNum);
        param.add("engineNumber", engineNumber);
        param.add("registerDate", registerDate);
        param.add("examineDate", examineDate);
        param.add("expireDate", expireDate);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 设置行驶数据", callBack,TAG_SET_TRAVEL_DATA);
    }

    /**
     * 获取保养设置
     */
    public void getMaintainSet(OkHttpWrapper.HttpResultCallBack callBack) {
        // Reads the settings for the stored carId only.
        String api = MAIN_API + "/carapp/maintainManual/appLoadMaintainSet";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("carId", SPAccounts.getString("carId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 获取保养设置", callBack,TAG_GET_MAINTAIN_SET);
    }

    /**
     * 设置保养
     * intervalMonth 间隔月份
     * Interval Mil 间隔里程
     * FrontMil  上次保养里程
     * tipsValue 提醒阀值
     * periodSum 二级保养间隔历程
     */
    public void uploadMaintainSet(OkHttpWrapper.HttpResultCallBack callBack,String id,int intervalMil, int intervalMonth,
                                  int frontMil,int tipsValue,int periodSum,double obdmileage) {
        // The signature takes intervalMil before intervalMonth. Argument order matters when
        // calling, because both are ints. Unlike the set methods above, id is always sent. Ints
        // become decimal text, and obdmileage uses double text. For example, 12000.0 becomes
        // "12000.0" and 12345.6 becomes "12345.6".
        String api = MAIN_API + "/carapp/maintainManual/appSaveMaintainSet";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("carId",SPAccounts.getString("carId", ""));
        param.add("id",id);
        param.add("intervalMil", ""+intervalMil);
        param.add("intervalMonth", ""+intervalMonth);
        param.add("frontMil", ""+frontMil);
        param.add("tipsValue", ""+tipsValue);
        param.add("periodSum", ""+periodSum);
        param.add("obdmileage",""+obdmileage);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 上传保养设置", callBack,TAG_UPLOAD_MAINTAIN_SET);
    }

    /**
     * 设置保养手册
     */
    public void setMaintainManual(OkHttpWrapper.HttpResultCallBack callBack,String maintainId,String periodNo,
                                  String flag) {
        // All three identifying values come from the caller, while the car comes from the stored
        // carId.
        String api = MAIN_API + "/carapp/maintainManual/appPeriodCheck";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("carId", SPAccounts.getString("carId", ""));
        param.add("maintainId",maintainId);
        param.add("periodNo",periodNo);
        param.add("flag",flag);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "设置保养手册", callBack,TAG_SET_MAINTAIN_MANUAL);
    }

    /**
     * 获取保养项目
     */
    public void getMaintainType(OkHttpWrapper.HttpResultCallBack callBack) {
        // Lists the items for the stored carId.
        String api = MAIN_API + "/carapp/maintainManual/appLoadMaintain";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("carId", SPAccounts.getString("carId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取保养项目", callBack,TAG_GET_MAINTAIN_TYPE);
    }

    /**
     * 设置保养项目
     */
    public void setMaintainType(OkHttpWrapper.HttpResultCallBack callBack,String maintainId) {
        // maintainId goes through as one string, so any joining of several ids is left to the
        // caller.
        String api = MAIN_API + "/carapp/maintainManual/appSaveOption";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("carId", SPAccounts.getString("carId", ""));
        param.add("maintainId",maintainId);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "设置保养项目", callBack,TAG_SET_MAINTAIN_TYPE);
    }


    /**
     * 获取保养记录
     */
    public void getMaintainRecord(OkHttpWrapper.HttpResultCallBack callBack) {
        // Keyed by the stored carId.
        String api = MAIN_API + "/carapp/maintainManual/appHistoryList";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("carId", SPAccounts.getString("carId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取保养记录", callBack,TAG_GET_MAINTAIN_RECORD);
    }

    /**
     * 添加保养记录
     */
    public void addMaintainRecord(OkHttpWrapper.HttpResultCallBack callBack,String maintainTime,String maintainMil,
                                  String money,String mIds,String remark) {
        // The five values are strings, passed through without parsing. The record is tied to the
        // stored carId.
        String api = MAIN_API + "/carapp/maintainManual/appAddHistory";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("carId", SPAccounts.getString("carId", ""));
        param.add("mIds",mIds);
        param.add("maintainMil",maintainMil);
        param.add("maintainTime",maintainTime);
        param.add("money",money);
        param.add("remark", remark);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "添加保养记录", callBack,TAG_ADD_MAINTAIN_RECORD);
    }

    /**
     * 删除保养记录
     */
    public void delMaintainRecord(OkHttpWrapper.HttpResultCallBack callBack,String id) {
        // Identified by the record id alone. The stored carId is not sent.
        String api = MAIN_API + "/carapp/maintainManual/appDelHistory";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除保养记录", callBack,TAG_DEL_MAINTAIN_RECORD);
    }

    /**
     * 编辑保养记录
     */
    public void editMaintainRecord(OkHttpWrapper.HttpResultCallBack callBack,String id,String maintainTime,
                                   String maintainMil,String money,String mIds,String remark) {
        // Sends the same fields as addMaintainRecord plus the record id, and still uses the stored
        // carId.
        String api = MAIN_API + "/carapp/maintainManual/appUpdateHistory";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("carId", SPAccounts.getString("carId", ""));
        param.add("id", id);
        param.add("maintainTime", maintainTime);
        param.add("maintainMil", maintainMil);
        param.add("money", money);
        param.add("mIds",mIds);
        param.add("remark",remark);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "添加保养记录", callBack,TAG_EDIT_MAINTAIN_RECORD);
    }

    /**
     * 设置默认车辆
     */
    public void setDefaultCar(OkHttpWrapper.HttpResultCallBack callBack,String id) {
        // Posts under the insureapp prefix, not carapp. The car is chosen by the caller's id, not
        // the stored carId.
        String api = MAIN_API + "/insureapp/carInf/appUpdateDefaultCar";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "设置默认车辆", callBack,TAG_SET_DEFAULT_CAR);
    }

    /**
     * 获取故障码
     */
    public void getFaultCode(OkHttpWrapper.HttpResultCallBack callBack) {
        // Keyed by the stored device id.
        String api = MAIN_API + "/carapp/travel/getFaultCode.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",SPAccounts.getString("carDId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取故障码", callBack,TAG_GET_FAULT_CODE);
    }

    /**
     * 获取app最新版本
     */
    public void getAppVersion(OkHttpWrapper.HttpResultCallBack callBack) {
        // Sends only the session id.
        String api = MAIN_API + "/download/apk/appversions.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取app最新版本", callBack,TAG_GET_APP_VERSION);
    }

    /**
     * 下载app最新版本
     *
     * @param downUrl app下载地址
     *
     */
    public void updateAppVersion(OkHttpWrapper.HttpResultCallBack callBack,String downUrl,String saveFilePath) {
        // The only call routed through OkHttpWrapper.download. downUrl is used as the whole
        // address, with nothing added from MAIN_API. No session id is sent, and saveFilePath names
        // the destination file.
        OkHttpWrapper.download(downUrl,saveFilePath,"更新app最新版本",callBack,TAG_UPDATE_APP_VERSION);
    }

    /**
     * 获取积分详情
     */
    public void getIntegralDetails(OkHttpWrapper.HttpResultCallBack callBack,int page,int pointType) {
        // page and pointType become their decimal text, so page 1 with pointType 0 sends "1" and
        // "0".
        String api = MAIN_API + "/pointapp/pointRecord/listPointRecord.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("member.id",SPAccounts.getString("userId", ""));
        param.add("page", ""+page);
        param.add("pointType", ""+pointType);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取积分详情", callBack,TAG_GET_INTEGRAL_DETAILS);
    }

    /**
     * 获取分享记录
     */
    public void getShareRecord(OkHttpWrapper.HttpResultCallBack callBack) {
        // Lists shares for the stored device. closeShare then takes one id from that list.
        String api = MAIN_API + "/carh5/carShareLocation/appSelectShareList";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId", SPAccounts.getString("carDId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取分享记录", callBack,TAG_GET_SHARE_RECORD);
    }

    /**
     * 关闭分享
     */
    public void closeShare(OkHttpWrapper.HttpResultCallBack callBack,String id) {
        // The share is identified only by the caller's id.
        String api = MAIN_API + "/carh5/carShareLocation/appCloseShareTime";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "关闭分享", callBack,TAG_CLOSE_SHARE);
    }

    /**
     * 获取积分任务状态
     */
    public void getIntegralTaskStatus(OkHttpWrapper.HttpResultCallBack callBack) {
        // Sends member id and stored car number, so the result changes when a different car is
        // stored.
        String api = MAIN_API + "/papersapp/idCardInfo/checkAll.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId", SPAccounts.getString("userId", ""));
        param.add("carNumber",SPAccounts.getString("carNum", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取积分任务状态", callBack,TAG_GET_INTEGRAL_TASK_STATUS);
    }

    /**
     * 签到
     */
    public void sign( OkHttpWrapper.HttpResultCallBack callBack){
        // The stored user id is sent as id, with no date; the server decides which day the
        // check-in counts for.
        String api = MAIN_API + "/pointapp/point/dailyAttendance.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",SPAccounts.getString("userId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "签到", callBack,TAG_SIGN);

    }

    /**
     * 获取最后一条行车轨迹
     */
    public void getFinalDriving( OkHttpWrapper.HttpResultCallBack callBack){
        // Keyed by the stored device id.
        String api = MAIN_API + "/carapp/travel/getLatelyTravel.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",SPAccounts.getString("carDId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取最后一条行车轨迹", callBack,TAG_GET_FINAL_DRIVING);
    }

    /**
     * 获取收货地址
     */
    public void getDeliveryAddress( OkHttpWrapper.HttpResultCallBack callBack){
        // The trailing question mark leaves an empty query string on the URL. The fields still
        // travel in the POST body.
        String api = MAIN_API + "/shopapp/address/getlist.json?";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("mId",SPAccounts.getString("userId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取收货地址", callBack,TAG_GET_DELIVERY_ADDRESS);
    }

    /**
     * 添加收货地址
     */
    public void addDeliveryAddress( OkHttpWrapper.HttpResultCallBack callBack,String name,String phone,String
            province,String city,String region,String address,int isDef){
        // isDef is the only int and becomes its decimal text, so 1 becomes "1". The seven string
        // values go through unchanged.
        String api = MAIN_API + "/shopapp/address/insert.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("mId", SPAccounts.getString("userId", ""));
        param.add("name", name);
        param.add("phone",phone);
        param.add("province",province);
        param.add("city", city);
        param.add("region",region);
        param.add("address",address);
        param.add("isDef", ""+isDef);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "添加收货地址", callBack,TAG_ADD_DELIVERY_ADDRESS);
    }

    /**
     * 删除收货地址
     */
    public void delDeliveryAddress( OkHttpWrapper.HttpResultCallBack callBack,String ids){
        // ids is one caller-formatted string, sent under a plural key.
        String api = MAIN_API + "/shopapp/address/delete.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("mId", SPAccounts.getString("userId", ""));
        param.add("ids",ids);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除收货地址", callBack,TAG_DEL_DELIVERY_ADDRESS);
    }
    /**
     * 编辑地址
     */
    public void editDeliveryAddress( OkHttpWrapper.HttpResultCallBack callBack,String name,String phone,String
            province,String city,String region,String address,int isDef,String id){
        // Sends the same fields as addDeliveryAddress with the address id added last.
        String api = MAIN_API + "/shopapp/address/update.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("mId", SPAccounts.getString("userId", ""));
        param.add("name", name);
        param.add("phone",phone);
        param.add("province",province);
        param.add("city", city);
        param.add("region",region);
        param.add("address",address);
        param.add("isDef", ""+isDef);
        param.add("id", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "编辑收货地址", callBack,TAG_EDIT_DELIVERY_ADDRESS);
    }

    /**
     * 设置默认收货地址
     */

    public void setdefaultDeliveryDddress( OkHttpWrapper.HttpResultCallBack callBack,String id){
        // Sends both the stored user id and the chosen address id.
        String api = MAIN_API + "/shopapp/address/updateIsdef.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("mId", SPAccounts.getString("userId", ""));
        param.add("id", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "设置默认收货地址", callBack,TAG_SET_DEFAULT_DELIVERY_ADDRESS);

    }

    /**
     * 升级设备
     */
    public void upgradeDevice( OkHttpWrapper.HttpResultCallBack callBack, String deviceId, String categoryId,String versionNo){
        // The device, category and version all come from the caller, not from SPAccounts.
        String api = MAIN_API + "/carapp/command/appUpgrade";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",deviceId);
        param.add("categoryId",categoryId);
        param.add("versionNo",versionNo);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "升级设备", callBack,TAG_UPGRADE_DEVICE);
    }

    /**
     * 设置里程
     */
    public void setMileage( OkHttpWrapper.HttpResultCallBack callBack, int mile){
        // mile is an int, so fractions cannot be sent. For example, 3500 goes out as "3500".
        String api = MAIN_API + "/carapp/activity/setMileage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",SPAccounts.getString("carDId", ""));
        param.add("mile", ""+mile);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "设置里程", callBack,TAG_SET_MILEAGE);

    }

    /**
     * 获取评论点赞列表
     */
    public void getCommentLike(OkHttpWrapper.HttpResultCallBack callBack){
        // Sends only the session id, so the list belongs to whichever account that session
        // represents.
        String api = MAIN_API + "/socialApp/topic/listCommentAndLike.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取评论和点赞列表", callBack,TAG_GET_COMMENT_LIKE);

    }

    /**
     * 设置已读
     */
    public void setRead(OkHttpWrapper.HttpResultCallBack callBack,String ids,String topicTypes){
        // Both values are caller-formatted strings, passed through as given.
        String api = MAIN_API + "/socialApp/topic/updateByRead.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("ids", ids);
        param.add("topicTypes",topicTypes);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "设置已读", callBack,TAG_SET_READ);

    }

    /**
     * 查询好友
     */
    public void searchFriend(OkHttpWrapper.HttpResultCallBack callBack,String account,String sex,String carModelId,
                             String longitude,String latitude,String distance){
        // The literal "不限" works as a no-filter marker. A field equal to it is left out of the
        // form, and any other value, including null, is added. distance also controls the
        // coordinates. For example, sex "不限", carModelId "12" and distance "5" send carModelId,
        // distance, longitude and latitude, but no sex.
        String api = MAIN_API + "/easemobapp/huanxin/appSelectNearbyMember.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("account", account);

        if(!"不限".equals(sex)){
            param.add("sex",sex);
        }
        if(!"不限".equals(carModelId)){
            param.add("carModelId",carModelId);
        }
        if(!"不限".equals(distance)) {
            param.add("distance", distance);
            param.add("longitude",longitude);
            param.add("latitude",latitude);
        }
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查找好友", callBack, TAG_SEARCH_FRIEND);
    }

    /**
     * 查询好友
     */
    public void searchFriend1(OkHttpWrapper.HttpResultCallBack callBack,String account){
        // Sends the stored user id as id plus the searched account, to a different endpoint from
        // the filtered search above.
        String api = MAIN_API + "/easemobapp/huanxin/appFindIMAll.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", SPAccounts.getString("userId", ""));
        param.add("account", account);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查找好友", callBack, TAG_SEARCH_FRIEND);
    }

    /**
     * 获取是否允许被搜索
     */
    public void getSearchFriendStatus(OkHttpWrapper.HttpResultCallBack callBack){
        // Sends only the session id.
        String api = MAIN_API + "/easemobapp/huanxin/appSelectEnableSearch.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取是否允许被搜索", callBack, TAG_GET_SEARCH_FRIEND_STATUS);
    }

    /**
     * 修改是否允许被搜索
     */
    public void modifySearchFriendStatus(OkHttpWrapper.HttpResultCallBack callBack,String enableSearch){
        // enableSearch is a caller string, sent unchanged.
        String api = MAIN_API + "/easemobapp/huanxin/appUpdateEnableSearch.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("enableSearch",enableSearch);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "修改是否允许被搜索", callBack, TAG_MODIFY_SEARCH_FRIEND_STATUS);
    }

    /**
     * 删除消息
     */
    public void deleteMessage(OkHttpWrapper.HttpResultCallBack callBack,String id,String topicType,String all){
        // All three values come from the caller, including all, which is sent as a string.
        String api = MAIN_API + "/socialApp/topic/deleteMessage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",id);
        param.add("topicType",topicType);
        param.add("all",all);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除消息", callBack, TAG_DELETE_MESSAGE);
    }

    /**
     * 查询第三方登录
     */
    public void checkThirdLogin(OkHttpWrapper.HttpResultCallBack callBack,String thirdpartyId,String thirdpartyType,
                                String deviceID){
        // Adds the same fixed orgId and appType literals as login, so the lookup is scoped the
        // same way.
        String api = MAIN_API + "/sysapp/appRegister/queryMemberByThirdAndAppType.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("thirdpartyId",thirdpartyId);
        param.add("thirdpartyType", thirdpartyType);
        param.add("deviceID", deviceID);
        param.add("orgId", "demo_org");
        param.add("appType", "1");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询第三方登录", callBack, TAG_CHECK_THIRD_LOGIN);
    }

    /**
     * 绑定第三方信息
     */
    public void bindThirdLogin(OkHttpWrapper.HttpResultCallBack callBack,String thirdpartyId,String thirdpartyType,
                               String account,String password, String deviceID){
        // Sends the third-party identity together with an account and password, plus the fixed
        // orgId and appType.
        String api = MAIN_API + "/sysapp/appRegister/bindingThirdByAppType.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("thirdpartyId",thirdpartyId);
        param.add("thirdpartyType", thirdpartyType);
        param.add("account", account);
        param.add("password", password);
        param.add("deviceID", deviceID);
        param.add("orgId", "demo_org");
        param.add("appType", "1");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "绑定第三方登录", callBack, TAG_BIND_THIRD_LOGIN);
    }

    /**
     * 第三方登录
     */
    public void thirdLogin(OkHttpWrapper.HttpResultCallBack callBack,String thirdpartyId, String account){
        // Unlike checkThirdLogin, no orgId or appType is sent.
        String api = MAIN_API + "/sysapp/applogin/memberThird.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("thirdpartyId", thirdpartyId);
        param.add("account", account);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "第三方登录", callBack, TAG_THIRD_LOGIN);
    }

    /**
     * 获取微信登陆结果
     */
    public void getWxLoginResult(OkHttpWrapper.HttpResultCallBack callBack,String code,String appId,String secret){
        // The three values are joined into the query string as they are, with no URL encoding.
        // They must already be URL-safe. The request goes to WeChat's OAuth service as a GET, with
        // grant_type fixed to authorization_code.
        String api = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" +
                secret + "&code=" + code
                + "&grant_type=authorization_code";
        OkHttpWrapper.get(api, CacheControl.FORCE_NETWORK, " 获取微信第三方登录结果", callBack,TAG_GET_WX_LOGIN_RESULT);
    }

    /**
     * 获取微信用户信息
     */
    public void getWxUserInfo(OkHttpWrapper.HttpResultCallBack callBack,String access_token,String openid){
        // In the standard WeChat OAuth flow, access_token and openid come from the response to the
        // access-token call that getWxLoginResult makes. Both are joined into the query unencoded.
        String api = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkHttpWrapper.get(api, CacheControl.FORCE_NETWORK, " 获取微信用户信息", callBack,TAG_GET_WX_USER_INFO);
    }

    /**
     * 根据帐号查询是否绑定第三方
     */
    public void queryBindThridByMember(OkHttpWrapper.HttpResultCallBack callBack,String account){
        // Looks up by the caller's account, not by stored user id.
        String api = MAIN_API + "/sysapp/appRegister/queryBindThridByMember.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("account",account);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "根据帐号查询是否绑定第三方", callBack,TAG_QUERY_BIND_THRID_BY_MEMBER);
    }

    /**
     * 查当前用户的未读的好友申请记录总数
     */
    public void queryUnreadApplyCount(OkHttpWrapper.HttpResultCallBack callBack){
        // Sends only the session id.
        String api = MAIN_API + "/easemobapp/friendApply/queryUnreadApplyCount.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查当前用户的未读的好友申请记录总数", callBack,TAG_QUERY_UNREAD_APPLY_COUNT);
    }

    /**
     * 更新我的未读的好友申请记录(更新为已读)
     */
    public void updateUnreadApplyCount(OkHttpWrapper.HttpResultCallBack callBack){
        // Sends only the session id. Every unread apply record of that session's user is covered,
        // with no per-record id.
        String api = MAIN_API + "/easemobapp/friendApply/updateUnreadApply.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "更新我的未读的好友申请记录(更新为已读)", callBack,TAG_UPDATE_UNREAD_APPLY_COUNT);
    }

    /**
     * 删除全部群通知
     */
    public void delMemMessage(OkHttpWrapper.HttpResultCallBack callBack){
        // Adds the stored user id as memberId alongside the session id.
        String api = MAIN_API + "/easemobapp/group/delMemMessage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",SPAccounts.getString("userId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除全部群通知", callBack,TAG_DEL_MEM_MESSAGE);

    }

	//===============================================================================================
    /**
     * 俱乐部相关接口开始
     */

	//上传俱乐部图标
	public void UpliadMap(OkHttpWrapper.HttpResultCallBack callBack, File file){
        // file.getName() is called directly, so a null file throws NullPointerException before any
        // request is sent. The file is read when the body is written.
        String api =MAIN_API + "/selfDrivingapp/club/uploadClubImg.json";
        MultipartBody.Builder param = new MultipartBody.Builder();
        param.setType(MultipartBody.FORM);
        param.addFormDataPart("app_member_sid", SPAccounts.getString("appSid", ""));
        param.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));

        OkHttpWrapper.upLoad(api, param.build(), "修改头像", callBack,CLUE_UPLIAD_MAP);
	}

	//查询俱乐部信息
	public void getClue( OkHttpWrapper.HttpResultCallBack callBack){
        // SeekUserClue posts the identical form to the same path. Only the tag differs, so callers
        // can route the two results separately.
        String api = MAIN_API + "/selfDrivingapp/club/queryClub.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取俱乐部信息", callBack,CLUE_USER);
	}

	//认证
    public void CertificationBody( OkHttpWrapper.HttpResultCallBack callBack,String id,String name,String
            headPortrait,String
            introduction,String telephone,String type,String enterpriseName,String enterpriseCode,
                                  String legalPerson,String photo){
        // Sends the enterprise details in addition to the basic fields. id is appended last and
        // only when VerifyUtils.isNull rejects it. The member comes from the stored user id.
        String api = MAIN_API + "/selfDrivingapp/club/saveClub.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("name",name);
        param.add("headPortrait",headPortrait);
        param.add("introduction",introduction);
        param.add("telephone",telephone);
        param.add("memberId",SPAccounts.getString("userId", ""));
        param.add("type",type);
        param.add("enterpriseName",enterpriseName);
        param.add("enterpriseCode",enterpriseCode);
        param.add("legalPerson",legalPerson);
        param.add("photo",photo);
        if(!VerifyUtils.isNull(id)){
            param.add("id", id);
        }
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "俱乐部上传认证", callBack,CLUE_CERTIFICATION_BODY);
    }

    //认证（仅基本信息）
    public void CertificationBody2( OkHttpWrapper.HttpResultCallBack callBack,String id,String name,String
            headPortrait,String introduction,String telephone){
        // Posts to the same path as CertificationBody with only the basic fields. The enterprise
        // fields are left out entirely, not sent empty.
        String api = MAIN_API + "/selfDrivingapp/club/saveClub.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("name",name);
        param.add("headPortrait",headPortrait);
        param.add("introduction",introduction);
        param.add("telephone",telephone);
        param.add("memberId",SPAccounts.getString("userId", ""));
        if(!VerifyUtils.isNull(id)){
            param.add("id", id);
        }
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "俱乐部上传认证", callBack,CLUE_CERTIFICATION_BODY2);
    }

    //查询俱乐部活动
    public void InquiryClue(OkHttpWrapper.HttpResultCallBack callBack, String id,String activityMemberId,int status){
        // status is sent only for 1, 2 or 3. Any other value, such as 0, drops the filter. id goes
        // under club.id, and both id and activityMemberId are optional. Page 1 with size 10000
        // returns everything in one response.
        String api = MAIN_API + "/selfDrivingapp/clubActivity/appListPage.json";
        FormBody.Builder param = new FormBody.Builder();
        if(status==1||status==2||status==3) {
            param.add("status", ""+status);
        }
        if(!VerifyUtils.isNull(id)) {
            param.add("club.id", id);
        }
        if(!VerifyUtils.isNull(activityMemberId)) {
            param.add("activityMemberId", activityMemberId);
        }
        param.add("page", "1");
        param.add("pageSize", "10000");
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询俱乐部活动", callBack,INQURIT_CLUE);
    }

    //查找用户的俱乐部
    public void SeekUserClue( OkHttpWrapper.HttpResultCallBack callBack){
        // Same endpoint and form as getClue, reported under the SEEK_USER_CLUE tag.
        String api = MAIN_API + "/selfDrivingapp/club/queryClub.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查找用户的俱乐部", callBack,SEEK_USER_CLUE);
    }

    //俱乐部活动图片上传
    public void ClueActivityMap(OkHttpWrapper.HttpResultCallBack callBack, File[] file){
        // Every element becomes its own part, all named file, in array order. Three files give
        // three file parts. An empty array sends only the session id, and a null array throws at
        // file.length.
        String api =MAIN_API+ "/selfDrivingapp/clubActivity/uploadClubActivityImg.json";
        MultipartBody.Builder param = new MultipartBody.Builder();
        param.setType(MultipartBody.FORM);
        param.addFormDataPart("app_member_sid", SPAccounts.getString("appSid", ""));
        for(int i=0;i<file.length;i++) {
            param.addFormDataPart("file", file[i].getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file[i]));
        }
        OkHttpWrapper.upLoad(api, param.build(), "俱乐部活动图片上传", callBack,CLUE_ACTIVITY_MAP);
    }

    //加入俱乐部
    public void AddClue(OkHttpWrapper.HttpResultCallBack callBack,String id){
        // Only the club id is sent; the member is the one behind the session.
        String api =MAIN_API+ "/selfDrivingapp/clubMember/joinClub.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "加入俱乐部", callBack,ADD_CLUE);
    }

    //新增俱乐部活动
    public void AddClueActivity(OkHttpWrapper.HttpResultCallBack callBack, FoundNewBean foundBean ){
        // Builds a multipart form even when no file is attached, because the optional imageFile
        // part needs it.
        String api = MAIN_API + "/selfDrivingapp/clubActivity/addClubActivity.json";
        MultipartBody.Builder param = new MultipartBody.Builder();
        param.setType(MultipartBody.FORM);
        param.addFormDataPart("app_member_sid", SPAccounts.getString("appSid", ""));
        // A null bean is not an error: the request still goes out carrying only the session id.
        if(foundBean!=null) {
            // Each text field below is added only when VerifyUtils.isNull rejects it. Missing
            // values are left out of the form, not sent empty.
            if (!VerifyUtils.isNull(foundBean.getClub_id())) {
                //俱乐部id
                param.addFormDataPart("club.id", foundBean.getClub_id());

            }
            if(!VerifyUtils.isNull(foundBean.getClub_name())){
                //俱乐部名字
                param.addFormDataPart("club.name", foundBean.getClub_name());

            }
            if(!VerifyUtils.isNull(foundBean.getTelephone())) {
                //电话
                param.addFormDataPart("telephone", foundBean.getTelephone());
            }
            if(!VerifyUtils.isNull(foundBean.getEndTime())) {
                //结束时间
                param.addFormDataPart("endTime", foundBean.getEndTime());
            }
            if(!VerifyUtils.isNull(foundBean.getStartTime())) {
                //开始时间
                param.addFormDataPart("startTime", foundBean.getStartTime());
            }
            if(!VerifyUtils.isNull(foundBean.getTitle())) {
                //活动名称
                param.addFormDataPart("title", foundBean.getTitle());
            }
            if(!VerifyUtils.isNull(foundBean.getIdCard())) {
                //身份证
                param.addFormDataPart("idCard", foundBean.getIdCard());

            }
            if(!VerifyUtils.isNull(foundBean.getImage())) {
                //图片
                param.addFormDataPart("image",foundBean.getImage());
            }
            if(!VerifyUtils.isNull(foundBean.getDetail())) {
                //活动细节
                param.addFormDataPart("detail", foundBean.getDetail());
            }
            if(!VerifyUtils.isNull(foundBean.getCutoffTime())) {
                //截止时间
                param.addFormDataPart("cutoffTime", foundBean.getCutoffTime());
            }
            if(!VerifyUtils.isNull(foundBean.getRemark())) {
                //备注
                param.addFormDataPart("remark", foundBean.getRemark());
            }
            if(!VerifyUtils.isNull(foundBean.getFrequency())) {
                //对讲机对讲频率
                param.addFormDataPart("frequency", foundBean.getFrequency());
            }
            if(!VerifyUtils.isNull(foundBean.getCost())) {
                //花费
                param.addFormDataPart("cost", foundBean.getCost());
            }
            // The file part is added only for a non-null file. The image text field above is
            // independent of it.
            if(foundBean.getImageFile()!= null){
                //图片文件
                param.addFormDataPart("imageFile",foundBean.getImageFile().getName(),RequestBody .create(MediaType.parse("multipart/form-data"),foundBean.getImageFile()));
            }
            if(!VerifyUtils.isNull(foundBean.getGather_address())) {
                //集合地点
                param.addFormDataPart("gather.address", foundBean.getGather_address());
            }
            if(!VerifyUtils.isNull(foundBean.getGather_latitude())) {
                //纬度
                param.addFormDataPart("gather.latitude", foundBean.getGather_latitude());

            }
            if(!VerifyUtils.isNull(foundBean.getGather_longitude())) {
                //经度
                param.addFormDataPart("gather.longitude", foundBean.getGather_longitude());
            }
            // The route list is optional. Null or empty adds no approachList fields.
            List<FoundNewBean.ApproachList> list = foundBean.getmList();


            if (list != null && list.size() > 0) {//路线集合
                for (int i = 0; i < list.size(); i++) {
                    FoundNewBean.ApproachList gb = list.get(i);
                    // sequence is the list index itself, so the order sent is the order of the
                    // list. Two points produce approachList[0].sequence "0" and
                    // approachList[1].sequence "1". Longitude and latitude go through string
                    // concatenation, and address is sent as given.
                    param.addFormDataPart("approachList[" + i + "].sequence", "" + i);
                    param.addFormDataPart("approachList[" + i + "].longitude", "" + gb.getLongitude());
                    param.addFormDataPart("approachList[" + i + "].latitude", "" + gb.getLatitude());
                    param.addFormDataPart("approachList[" + i + "].address", gb.getAddress());
                }
            }

        }

        OkHttpWrapper.upLoad(api, param.build(), "新增俱乐部活动", callBack, ADD_CLUE_ACTIVITY);

    }



    //修改俱乐部活动
    public void ReviseClueActivity(OkHttpWrapper.HttpResultCallBack callBack, FoundNewBean foundBean ){
        // Mirrors AddClueActivity, but sends the activity id instead of club.id and club.name. The
        // same rules apply: absent fields left out, optional image file, indexed route list.
        String api = MAIN_API + "/selfDrivingapp/clubActivity/updClubActivity.json";
        MultipartBody.Builder param = new MultipartBody.Builder();
        param.setType(MultipartBody.FORM);
        param.addFormDataPart("app_member_sid", SPAccounts.getString("appSid", ""));
        // With a null bean only the session id is posted, as in AddClueActivity.
        if(foundBean!=null) {
            if(!VerifyUtils.isNull(foundBean.getId())){
                param.addFormDataPart("id", foundBean.getId());
            }
            if(!VerifyUtils.isNull(foundBean.getTelephone())) {
                //电话
                param.addFormDataPart("telephone", foundBean.getTelephone());
            }
            if(!VerifyUtils.isNull(foundBean.getEndTime())) {
                //结束时间
                param.addFormDataPart("endTime", foundBean.getEndTime());
            }
            if(!VerifyUtils.isNull(foundBean.getStartTime())) {
                //开始时间
                param.addFormDataPart("startTime", foundBean.getStartTime());
            }
            if(!VerifyUtils.isNull(foundBean.getTitle())) {
                //活动名称
                param.addFormDataPart("title", foundBean.getTitle());
            }
            if(!VerifyUtils.isNull(foundBean.getIdCard())) {
                //身份证
                param.addFormDataPart("idCard", foundBean.getIdCard());

            }
            if(!VerifyUtils.isNull(foundBean.getImage())) {
                //图片
                param.addFormDataPart("image",foundBean.getImage());
            }
            if(!VerifyUtils.isNull(foundBean.getDetail())) {
                //活动细节
                param.addFormDataPart("detail", foundBean.getDetail());
            }
            if(!VerifyUtils.isNull(foundBean.getCutoffTime())) {
                //截止时间
                param.addFormDataPart("cutoffTime", foundBean.getCutoffTime());
            }
            if(!VerifyUtils.isNull(foundBean.getRemark())) {
                //备注
                param.addFormDataPart("remark", foundBean.getRemark());
            }
            if(!VerifyUtils.isNull(foundBean.getFrequency())) {
                //对讲机对讲频率
                param.addFormDataPart("frequency", foundBean.getFrequency());
            }
            if(!VerifyUtils.isNull(foundBean.getCost())) {
                //花费
                param.addFormDataPart("cost", foundBean.getCost());
            }
            if(foundBean.getImageFile()!= null){
                //图片文件
                param.addFormDataPart("imageFile",foundBean.getImageFile().getName(),RequestBody .create(MediaType.parse("multipart/form-data"),foundBean.getImageFile()));
            }
            if(!VerifyUtils.isNull(foundBean.getGather_address())) {
                //集合地点
                param.addFormDataPart("gather.address", foundBean.getGather_address());
            }
            if(!VerifyUtils.isNull(foundBean.getGather_latitude())) {
                //纬度
                param.addFormDataPart("gather.latitude", foundBean.getGather_latitude());

            }
            if(!VerifyUtils.isNull(foundBean.getGather_longitude())) {
                //经度
                param.addFormDataPart("gather.longitude", foundBean.getGather_longitude());
            }
            List<FoundNewBean.ApproachList> list = foundBean.getmList();


            // Route points are re-sent with indices starting at 0, in list order.
            if (list != null && list.size() > 0) {//路线集合
                for (int i = 0; i < list.size(); i++) {
                    FoundNewBean.ApproachList gb = list.get(i);
                    param.addFormDataPart("approachList[" + i + "].sequence", "" + i);
                    param.addFormDataPart("approachList[" + i + "].longitude", "" + gb.getLongitude());
                    param.addFormDataPart("approachList[" + i + "].latitude", "" + gb.getLatitude());
                    param.addFormDataPart("approachList[" + i + "].address", gb.getAddress());
                }
            }

        }

        OkHttpWrapper.upLoad(api, param.build(), "修改俱乐部活动", callBack,REVISE_CLUE_ACTIVITY);

    }

    //查询加入俱乐部状态
    public void InquiryClueStatus(OkHttpWrapper.HttpResultCallBack callBack){
        // Sends only the session id.
        String api = MAIN_API+ "/selfDrivingapp/clubMember/queryJoinClubStatus.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询加入俱乐部状态", callBack,INQUIRY_CLUE_STATUS);
    }

    //查询俱乐部活动信息
    public void InquiryActivityInformation(OkHttpWrapper.HttpResultCallBack callBack, String id){
        // The activity is chosen by the caller's id.
        String api = MAIN_API+ "/selfDrivingapp/clubActivity/getClubActivityInfo.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询俱乐部活动信息", callBack,INQUIRY_ACTIVITY_INFORMATION);
    }

    //查询参加活动全部会员
    public void InquiryMemderHead(OkHttpWrapper.HttpResultCallBack callBack, String id){
        // The caller's id goes out as groupId. Page 1 and size 10000 fetch the whole member list
        // at once. getGroupMemberList posts to the same path without .json and without paging.
        String api =MAIN_API + "/easemobapp/groupMember/appSelectGroupMemberList.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("groupId",id);
        param.add("page","1");
        param.add("pageSize","10000");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询查询参加活动全部会员", callBack,INQUIRY_MEMDER_HEAD);
    }

    //查询群公告及阅读列表
    public void InquiryMemderHeadList(OkHttpWrapper.HttpResultCallBack callBack,String id){
        // id is sent as groupNo, not as an id field, with one page of up to 10000 rows.
        String api = MAIN_API + "/selfDrivingapp/groupNoticeRead/appListPage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("groupNo",id);
        param.add("page","1");
        param.add("pageSize","10000");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询群公告及阅读列表", callBack,INQUIRY_MEMDER_HEAD_LIST);
    }

    //保存群公告阅读记录
    public void SaveMemderHeadTakeNotes(OkHttpWrapper.HttpResultCallBack callBack,String id,String groupNo){
        // id is sent as noticeId and linked to the group given by groupNo.
        String api = MAIN_API + "/selfDrivingapp/groupNoticeRead/saveGroupNoticeRead.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("noticeId",id);
        param.add("groupNo",groupNo);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "保存群公告阅读记录", callBack,SAVE_MEMDER_HEAD_TAKE_NOTES);
    }

    //查询群公告会员阅读列表
    public void InquirySaveMemderHeadTakeList(OkHttpWrapper.HttpResultCallBack callBack,String id,String groupNo){
        // Same key mapping as SaveMemderHeadTakeNotes, plus paging fixed at page 1, size 10000.
        String api = MAIN_API + "/selfDrivingapp/groupNoticeRead/getNoticeReadMemberMap.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("noticeId",id);
        param.add("groupNo",groupNo);
        param.add("page","1");
        param.add("pageSize","10000");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询群公告会员阅读列表", callBack,INQUIPY_SAVE_MEMDER_HEAD_TAKE_NOTES_LIST);
    }

    //.查询群公告未读数量
    public void InquirySaveMemderQuantity(OkHttpWrapper.HttpResultCallBack callBack,String groupNo){
        // Keyed by groupNo alone.
        String api = MAIN_API + "/selfDrivingapp/groupNoticeRead/countNoRead.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("groupNo",groupNo);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, ".查询群公告未读数量", callBack,INQUIPY_SAVE_MEMDER_QUANTITY);
    }

    //首页直接获取会员最近参与的活动信息
    public void DirectGoCrowd(OkHttpWrapper.HttpResultCallBack callBack){
        // Adds the stored user id as memberId.
        String api = MAIN_API + "/selfDrivingapp/clubActivity/listByMIdForJoinGroup.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",SPAccounts.getString("userId", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, ".首页直接获取会员最近参与的活动信息", callBack,DIRECT_GO_CROWD);

    }

    //修改WiFi密码
    public void setWifiPassword(OkHttpWrapper.HttpResultCallBack callBack, String commandCode, String psd){
        // Posts to the same endpoint as sendObdCommand, but commandCategory comes from the stored
        // obdType. The extra field commandOption is fixed at "0". psd becomes args only when
        // TextUtils.isEmpty is false, so null or "" sends no args.
        String api = MAIN_API + "/carapp/command/sendCommonCommand.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId", SPAccounts.getString("carDId",""));
        param.add("commandCode",commandCode);
        param.add("commandCategory",SPAccounts.getString("obdType", ""));
        if(!TextUtils.isEmpty(psd)) {
            param.add("args", psd);
        }
        param.add("commandOption", "0");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "修改WiFi密码", callBack,SET_WIFI_PASSWORD);
    }

    //流量卡信息
    public void RateOfFlowInformation(OkHttpWrapper.HttpResultCallBack callBack,String id){
        // The caller's id is sent under the key deviceId.
        String api = MAIN_API + "/carapp/card/cardInfo";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "流量卡信息", callBack,RATEOFFLOW_INFORMATION);
    }

    //查询卡功能
    public void InquiryBlockFunction(OkHttpWrapper.HttpResultCallBack callBack,String deviceId){
        // The device is the caller's, not the stored carDId.
        String api = MAIN_API + "/carapp/cardFunction/appGetCardFunctions";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("deviceId",deviceId);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询卡功能", callBack,INQUIRY_BLOCK_FUNCTION);
    }

    //查询群公告列表
    public void InquiryCrowdList(OkHttpWrapper.HttpResultCallBack callBack, String id){
        // id is sent as groupNo, with one page of up to 10000 notices.
        String api = MAIN_API + "/selfDrivingapp/groupNotice/appListPage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("groupNo", id);
        param.add("page", "1");
        param.add("pageSize", "10000");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询群公告列表", callBack, INQUIRY_CROWD_LIST);

    }

    //删除公告
    public void DeleteCrowd(OkHttpWrapper.HttpResultCallBack callBack, String id){
        // The notice is identified only by its id.
        String api=MAIN_API+ "/selfDrivingapp/groupNotice/deleteGroupNotice.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除公告", callBack,DELETE_CROWD);
    }

    //群公告
	public void CrowdAnnouncement( OkHttpWrapper.HttpResultCallBack callBack, String id,String title,String content,String
                                           groupNo){
        // id is added only when VerifyUtils.isNull rejects it, so the same method can send a
        // notice with or without an existing id.
        String api = MAIN_API + "/selfDrivingapp/groupNotice/saveGroupNotice.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("groupNo", groupNo);
        param.add("title",title);
        param.add("content",content);
        if(!VerifyUtils.isNull(id)){
            param.add("id", id);
        }
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "保存和修改群公告", callBack,CROWD_ANNOUNCEMENT);
	}

    //查询评论列表
    public void InquiryCommentOnList(OkHttpWrapper.HttpResultCallBack callBack, String id){
        // id is sent as clubActivity.id, with one page of up to 10000 comments.
        String api =MAIN_API+ "/selfDrivingapp/activityComment/appListPage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("clubActivity.id",id);
        param.add("page", "1");
        param.add("pageSize", "10000");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询评论列表", callBack, INQUIRY_COMMENTON_LIST);
    }

    //俱乐部会员查询活动
    public void ClueInquiryActivity(OkHttpWrapper.HttpResultCallBack callBack, String id){
        // Without an id the form carries only the session id. No paging fields are sent.
        String api =MAIN_API+ "/selfDrivingapp/activityMember/appListPage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        if(!VerifyUtils.isNull(id)) {
            param.add("clubActivity.id", id);
        }
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "俱乐部会员查询活动", callBack,CLUE_INQUIRY_ACTIVITY);
    }

    //参与活动
    public void JoinActivity( OkHttpWrapper.HttpResultCallBack callBack, String id,String groupNo, String
            num,String name,String phone,String sfz){
        // num goes out as joinNum. Name, phone and sfz are optional, and sfz is sent under the key
        // idCard.
        String api = MAIN_API + "/selfDrivingapp/activityMember/addActivityMember.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("clubActivity.groupNo",groupNo);
        param.add("clubActivity.id",id);
        param.add("joinNum", num);
        if(!VerifyUtils.isNull(name)){
            param.add("userName", name);
        }
        if(!VerifyUtils.isNull(phone)){
            param.add("userPhone", phone);
        }
        if(!VerifyUtils.isNull(sfz)){
            param.add("idCard", sfz);
        }
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 俱乐部会员参加活动", callBack,JOIN_ACTIVITY);
    }

    //退出活动
    public void WithdrawFromActivity( OkHttpWrapper.HttpResultCallBack callBack, String ids){
        // ids is one caller-formatted string.
        String api = MAIN_API + "/selfDrivingapp/activityMember/delActivityMember.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("ids",ids);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "  俱乐部会员退出活动", callBack,WITHDEAW_FROM_ACTIVITY);

    }

    //修改对讲机频率
    public void DeleteCrowdMember(OkHttpWrapper.HttpResultCallBack callBack, String ids, String memberName){
        // Posts to the activity-update endpoint, not a member endpoint. ids is sent as the
        // activity id, and memberName's value is sent as frequency.
        String api = MAIN_API + "/selfDrivingapp/clubActivity/updClubActivity.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",ids);
        param.add("frequency", memberName);//对讲机的频率
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "修改对讲机频率", callBack,DELETE_CROWD_MEMBER);
    }

    //  位置共享时间设置
    public void setShareTime(OkHttpWrapper.HttpResultCallBack callBack, String ids, String time){
        // Uses the same activity-update endpoint, changing only stopTime. The time string is
        // passed through as given.
        String api = MAIN_API + "/selfDrivingapp/clubActivity/updClubActivity.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",ids);
        param.add("stopTime",time);//共享位置到时间
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "位置共享时间", callBack,SET_SHARE_TIME);
    }

    //    删除评论
    public void DeleteCommentOn( OkHttpWrapper.HttpResultCallBack callBack, String id){
        // The comment is identified by its id only.
        String api =MAIN_API+ "/selfDrivingapp/activityComment/deleteComment.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除评论", callBack,DELETE_COMMENT_ON);
    }

    //删除活动
    public void DeleteActivity( OkHttpWrapper.HttpResultCallBack callBack, String id){
        // A single id is sent under the plural key ids.
        String api =MAIN_API+ "/selfDrivingapp/clubActivity/delClubActivity.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("ids",id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除活动", callBack,DELETE_ACTIVITY);
    }

    //分享活动
    public void ShareActivity( OkHttpWrapper.HttpResultCallBack callBack, String id){
        // Sends only the activity id.
        String api =MAIN_API+ "/selfDrivingapp/clubActivity/addShareCount.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "记录分享活动", callBack,SHARE_ACTIVITY);
    }

    //    发布评论
    public void PublishCommentOn( OkHttpWrapper.HttpResultCallBack callBack, String id,String content,String type,String
            replyId){
        // id is sent as clubActivity.id. replyId is added only when VerifyUtils.isNull rejects it,
        // so the same call covers both a top-level comment and a reply.
        String api =MAIN_API + "/selfDrivingapp/activityComment/saveComment.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("clubActivity.id", id);
        param.add("type", type);
        param.add("content", content);
        if(!VerifyUtils.isNull(replyId)) {
            param.add("replyId", replyId);
        }

        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "发布评论", callBack,PUBLISH_COMMENT_ON);
    }

    //添加或删除群组管理员
    public void AddAndDeteleMager( OkHttpWrapper.HttpResultCallBack callBack, String admin, String groupId,String addList,String delList) {
        // Same endpoint as setGroupAdministrator, but addList and delList are each left out when
        // VerifyUtils.isNull accepts them. setGroupAdministrator always sends both.
        String api =MAIN_API + "/easemobapp/groupMember/appSetAdmin";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("admin", admin);
        param.add("groupId", groupId);
        if(!VerifyUtils.isNull(addList)) {
            param.add("addList", addList);
        }
        if(!VerifyUtils.isNull(delList)) {
            param.add("delList", delList);
        }
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "添加或删除群组管理员", callBack, ADD_AND_DETELE_MAGER);
    }

    //修改车编号
    public void ReviseCarNumber( OkHttpWrapper.HttpResultCallBack callBack,String json){
        // The whole member update travels as one string field named activityMembers. Its format is
        // set by the caller.
        String api =MAIN_API+ "/selfDrivingapp/activityMember/updActivityMember.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("activityMembers",json);

        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK,"修改车编号", callBack,REVISE_CAR_NUMBER);
    }

    //导出参与活动的会员信息
    public void setLeadingOutName( OkHttpWrapper.HttpResultCallBack callBack,String id){
        // Sends only the activity id under clubActivity.id.
        String api =MAIN_API+ "/selfDrivingapp/clubActivity/exportActivityMember.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("clubActivity.id",id);

        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "导出参与活动的会员信息", callBack,SET_LEADINGOUT_NAME);
    }

    //查询俱乐部加入会员列表
    public void InquiryClueList(OkHttpWrapper.HttpResultCallBack callBack, String id){
        // id is sent as club.id, with one page of up to 10000 members.
        String api =MAIN_API+ "/selfDrivingapp/clubMember/appListPage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("club.id", id);
        param.add("page", "1");
        param.add("pageSize", "10000");
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询俱乐部加入会员列表", callBack, INQUIRY_CLUE_LIST);
    }

    //查询会员安全信息
    public void InquiryMemderSefeInformation(OkHttpWrapper.HttpResultCallBack callBack){
        // Sends only the session id.
        String api =MAIN_API+ "/shopapp/member/getSecurityInfo";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询会员安全信息", callBack, INQUIRY_MEMDER_SEFE_INFORMATION);
    }

    //设置会员安全信息
    public void SetMemderSefeInformation(OkHttpWrapper.HttpResultCallBack callBack, String question, String answer,
                                         String serialNo,String securityPwd,String oldPassword,String oldAnswer){
        // The account comes from SPSettings under accounts, a different store from the SPAccounts
        // values. Each of the six optional values is left out when null or empty. For example,
        // passing only securityPwd and oldPassword sends session, id, account and those two
        // fields.
        String api =MAIN_API+ "/shopapp/member/setSecurityInfo";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",SPAccounts.getString("userId", ""));
        param.add("account",SPSettings.getString("accounts",""));
        if(!TextUtils.isEmpty(question)){
            param.add("question",question);
        }
        if(!TextUtils.isEmpty(answer)){
            param.add("answer",answer);
        }
        if(!TextUtils.isEmpty(serialNo)){
            param.add("serialNo",serialNo);
        }
        if(!TextUtils.isEmpty(securityPwd)){
            param.add("securityPwd",securityPwd);
        }
        if(!TextUtils.isEmpty(oldPassword)){
            param.add("oldPassword",oldPassword);
        }
        if(!TextUtils.isEmpty(oldAnswer)){
            param.add("oldAnswer",oldAnswer);
        }

        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "设置会员安全信息", callBack, SET_MEMDER_SEFE_INFORMATION);
    }

    //检查会员安全密码
    public void CheckUpSefePassword(OkHttpWrapper.HttpResultCallBack callBack, String securityPwd){
        // Reads the account from SPSettings like SetMemderSefeInformation. securityPwd is always
        // sent.
        String api =MAIN_API+ "/shopapp/member/checkSecurityPwd";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",SPAccounts.getString("userId", ""));
        param.add("account",SPSettings.getString("accounts",""));
        param.add("securityPwd",securityPwd);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "检查会员安全密码", callBack,CHECKUP_SEFE_PASSWORD);
    }

    //获取流量套餐包列表
    public void RateOfBigList( OkHttpWrapper.HttpResultCallBack callBack,String id){
        // The caller's id is sent as id.
        String api =MAIN_API+ "/carapp/card/appLoadPrepaidCard";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取流量套餐包列表", callBack,RATEOF_BIG_LIST);
    }

    //流量卡充值生成订单号，积分换流量
    public void RateOfPayOrder( OkHttpWrapper.HttpResultCallBack callBack,String id, String mItemId, String
            mSimNo,String score){
        // Maps the caller values to the keys member.id, prepaidCard.id, simNo and usedScore. score
        // stays a string, so no number checking happens here.
        String api =MAIN_API+ "/carapp/card/appAddCardOrder";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("member.id",id);
        param.add("prepaidCard.id",mItemId);
        param.add("simNo",mSimNo);
        param.add("usedScore",score);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "流量卡充值生成订单号", callBack,RATEOF_PAY_ORDER);
    }



    //发起支付宝支付，流量与其他支付
    public void ZfbPay( OkHttpWrapper.HttpResultCallBack callBack,String orderNo, String subject,String
            totalPrice,String payType,String methodType,String notifyUrl){
        // Posts to the same path as Pay with the same five fields. notifyUrl is added only when
        // TextUtils.isEmpty is false.
        String api =MAIN_API+ "/order/orderHandle/payOrder.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("orderNo",orderNo);
        param.add("subject",subject);
        param.add("totalPrice",totalPrice);
        param.add("payType",payType);
        param.add("methodType",methodType);
        if(!TextUtils.isEmpty(notifyUrl)) {
            param.add("notifyUrl", notifyUrl);
        }
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "发起支付宝支付", callBack,ZFB_PAY);
    }

    //发起微信支付
    public void WXPay( OkHttpWrapper.HttpResultCallBack callBack, String orderNo, String money,String attach){
        // detail and spbillCreateIp are fixed literals, not caller values. Only orderNo, money and
        // attach change between calls.
        String api =MAIN_API+ "/carapp/cardWechat/unifiedorder";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("orderNo",orderNo);
        param.add("money",money);
        param.add("detail","流量卡充值");
        param.add("spbillCreateIp","192.168.0.1");
        param.add("attach",attach);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "发起微信支付", callBack,WX_PAY);
    }

	//====================================================================================
    /**
     * 好友、群组、车友圈相关接口
     */

    public void doFriendRequests(String memberId, String friendId,String status,String privacy,String remark,int tag,HttpResultCallBack callBack){
        // The tag comes from the caller, not from a fixed constant. The same endpoint can
        // therefore report under whichever tag the caller picks, while status and privacy select
        // the action.
        String api = MAIN_API + "/easemobapp/friendApply/appFriendApply";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",memberId);
        param.add("friendId",friendId);
        param.add("status",status);
        param.add("privacy",privacy);
        param.add("remark",remark);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "好友申请", callBack,tag);
    }

    /**
     * Also reports under the caller's tag. Both member ids are caller values, not the stored user
     * id.
     */
    public void deleteFriend(String memberId, String friendId,int tag,HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/friend/appDeleteFriend";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",memberId);
        param.add("friendId",friendId);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除好友", callBack,tag);
    }

    /**
     * memberId is a caller value.
     */
    public void getNewFriendsList(String memberId,HttpResultCallBack callBack) {
        String api = MAIN_API + "/easemobapp/friendApply/appFriendApplyList";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",memberId);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "新的朋友", callBack,TAG_SOCIAL_NEW_FRIENDS);
    }

    /**
     * An overload of searchFriend, chosen by its (String, HttpResultCallBack) signature. It posts
     * only the account to a third search endpoint under its own social tag.
     */
    public void searchFriend(String account, HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/huanxin/appFindHXAll.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("account", account);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查找好友", callBack, TAG_SOCIAL_ADD_FRIEND_SEARCH);
    }

    /**
     * All three values are always sent, even when empty.
     */
    public void searchGroup(String id,String name,String type, HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/group/appSelectGroup";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", id);
        param.add("name", name);
        param.add("type", type);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "搜索群组", callBack, TAG_SOCIAL_ADD_GROUP_SEARCH);
    }

    /**
     * memberId is supplied by the caller.
     */
    public void getMyFriendsList(String memberId,HttpResultCallBack callBack) {
        String api = MAIN_API + "/easemobapp/friend/appFriendList";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",memberId);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "我的好友列表", callBack,TAG_SOCIAL_MY_FRIENDS_LIST);
    }

    /**
     * The image part is optional. friends is always sent as an empty string, and type comes from
     * the caller.
     */
    public void createGroup(File imgFile,String memberId,String name,String remark,String notice,String type,HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/group/appCreateGroup";
        MultipartBody.Builder param = new MultipartBody.Builder();
        param.setType(MultipartBody.FORM);
        param.addFormDataPart("app_member_sid", SPAccounts.getString("appSid", ""));
        if(imgFile!=null) {
            param.addFormDataPart("imgFile", imgFile.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), imgFile));
        }
        param.addFormDataPart("memberId", memberId);
        param.addFormDataPart("name", name);
        param.addFormDataPart("remark", remark);
        param.addFormDataPart("notice", notice);
        param.addFormDataPart("friends", "");
        param.addFormDataPart("type", type);
        // 会话标识不写入日志
        LogUtils.showUrl("创建群组",api+"?app_member_sid=***"+"&imgFile=imgFile"+"&memberId="+memberId+"&name="+name+"&remark="+remark+"&notice="+notice+"&friends=&type="+type);
        OkHttpWrapper.upLoad(api, param.build(), "创建群组", callBack,TAG_SOCIAL_CREATE_GROUP);
    }

    /**
     * Like createGroup, the image part is added only when file is non-null. The text fields are
     * always sent.
     */
    public void editGroupInfo(File file,String memberId,String groupId,String name,String remark,
                              String notice,HttpResultCallBack callBack) {
        String api = MAIN_API + "/easemobapp/group/appUpdateGroup";
        MultipartBody.Builder param = new MultipartBody.Builder();
        param.setType(MultipartBody.FORM);
        param.addFormDataPart("app_member_sid", SPAccounts.getString("appSid", ""));
        if(file!=null) {
            param.addFormDataPart("imgFile", file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        param.addFormDataPart("memberId",memberId);
        param.addFormDataPart("groupId",groupId);
        param.addFormDataPart("name",name);
        param.addFormDataPart("remark",remark);
        param.addFormDataPart("notice",notice);

        OkHttpWrapper.upLoad(api, param.build(), "修改群资料", callBack,TAG_SOCIAL_EDIT_GROUP);
    }

    /**
     * memberId is supplied by the caller.
     */
    public void getGroupList(String memberId,HttpResultCallBack callBack) {
        String api = MAIN_API + "/easemobapp/groupMember/appSelectGroupList";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",memberId);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询群组列表", callBack,TAG_SOCIAL_GET_GROUP_LIST);
    }

    /**
     * Sends only the group id, with no paging fields.
     */
    public void getGroupMemberList(String groupId,HttpResultCallBack callBack) {
        String api = MAIN_API + "/easemobapp/groupMember/appSelectGroupMemberList";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("groupId",groupId);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询群组成员列表", callBack,TAG_SOCIAL_GET_GROUP_MEMBER);
    }

    /**
     * status is sent under the key applyStatus.
     */
    public void doApplyGroup(String groupId,String memberId,String status,HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/groupApply/appGroupFriendApply";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("groupId", groupId);
        param.add("memberId", memberId);
        param.add("applyStatus", status);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "申请加入群组", callBack, TAG_SOCIAL_APPLY_GROUP);
    }

    /**
     * admin is sent as memberId and memberIds as friends. The same mapping appears in
     * removeGroupMember.
     */
    public void addGroupMember(String admin,String groupId,String memberIds,String remark,HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/groupMember/appAddGroupMember";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId", admin);
        param.add("groupId", groupId);
        param.add("friends", memberIds);
        param.add("remark", remark);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "添加群成员", callBack, TAG_SOCIAL_ADD_GROUP_MEMBER);
    }

    /**
     * Same key mapping as addGroupMember, without a remark.
     */
    public void removeGroupMember(String admin,String groupId,String memberIds,HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/groupMember/appDeleteGroupMember";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId", admin);
        param.add("groupId", groupId);
        param.add("friends", memberIds);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除群成员", callBack, TAG_SOCIAL_REMOVE_GROUP_MEMBER);
    }

    /**
     * Both lists are always added, even when empty. AddAndDeteleMager leaves out the absent ones.
     */
    public void setGroupAdministrator(String admin,String groupId,String addList,String delList,HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/groupMember/appSetAdmin";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("admin", admin);
        param.add("groupId", groupId);
        param.add("addList", addList);
        param.add("delList", delList);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "添加或删除群管理员", callBack, TAG_SOCIAL_SET_GROUP_ADMIN);
    }

    /**
     * Both ids are caller values.
     */
    public void removeGroup(String memberId,String groupId,HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/group/appDeleteGroup";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId", memberId);
        param.add("groupId", groupId);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除群组", callBack, TAG_SOCIAL_REMOVE_GROUP);
    }

    /**
     * Both ids are caller values.
     */
    public void exitGroup(String memberId,String groupId,HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/groupMember/appExitGroup";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId", memberId);
        param.add("groupId", groupId);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "退出群组", callBack, TAG_SOCIAL_EXIT_GROUP);
    }

    /**
     * lat and lon are sent only when type is exactly "4". For example, type "1" sends page,
     * pageSize and type with no coordinates.
     */
    public void getCarFriendList(String page,String pageSize,String type,String lat,String lon, HttpResultCallBack callBack){
        String api = MAIN_API + "/socialApp/topic/listPage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("page", page);
        param.add("pageSize", pageSize);
        param.add("type", type);
        if("4".equals(type)) {//附近
            param.add("lat",lat);
            param.add("lon",lon);
        }
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取车友圈列表", callBack, TAG_SOCIAL_CAR_FRIEND_LIST);
    }

    /**
     * The post is identified by its id only.
     */
    public void doDelCarFriend(String id,HttpResultCallBack callBack){
        String api = MAIN_API + "/socialApp/topic/deleteTopic.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除车友圈动态", callBack, TAG_SOCIAL_CAR_FRIEND_DEL);
    }

    /**
     * id is sent as topicId.
     */
    public void doGoodCarFriend(String id,HttpResultCallBack callBack){
        String api = MAIN_API + "/socialApp/topic/topicLike.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("topicId", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "车友圈动态点赞", callBack, TAG_SOCIAL_CAR_FRIEND_GOOD);
    }

    /**
     * id is sent as topicCommentId.
     */
    public void doCommentDelete(String id,HttpResultCallBack callBack){
        String api = MAIN_API + "/socialApp/topic/deleteTopicComment.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("topicCommentId", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "删除车友圈评论", callBack, TAG_SOCIAL_COMMENT_DEL);
    }

    /**
     * id is sent as topicId, and the text as commentContent.
     */
    public void doSocialComment(String id,String commentText,HttpResultCallBack callBack){
        String api = MAIN_API + "/socialApp/topic/topicComment.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("commentContent",commentText);
        param.add("topicId", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "车友圈评论", callBack, TAG_SOCIAL_COMMENT);
    }

    /**
     * id is sent as topicId to the topic-detail endpoint.
     */
    public void getCommentList(String id,HttpResultCallBack callBack){
        String api = MAIN_API + "/socialApp/topic/topicDetail.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("topicId", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取评论列表", callBack, TAG_SOCIAL_COMMENT_LIST);
    }

    /**
     * isText picks the endpoint. True uses the no-image path, and false uses the multi-image path.
     */
    public void doSubmitPost(Context context,String content,String lat,String lon, List<UploadImage> list,boolean isText,HttpResultCallBack callBack) {
        String api = MAIN_API+(isText?"/socialApp/topic/pubTopicNoImg.json":"/socialApp/topic/pubTopicImgs.json");
        MultipartBody.Builder param = new MultipartBody.Builder();
        param.addFormDataPart("app_member_sid", SPAccounts.getString("appSid", ""));
        param.addFormDataPart("topicContent",content);
        param.addFormDataPart("lat",lat);
        param.addFormDataPart("lon",lon);

        // Each path is first passed through BMapUtil.fileTofile2 and then wrapped in a File. Parts
        // are named file1, file2 and so on. The loop stops one entry short of the list's end: four
        // entries send file1 to file3, taken from the first three. A list of size 0 or 1 adds no
        // file parts.
        for(int i=0;i<list.size()-1;i++){
            String path = BMapUtil.fileTofile2(context, list.get(i).getImgPath());
            File file = new File(path);
            param.addFormDataPart("file" + (i + 1), file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        OkHttpWrapper.upLoad(api, param.build(), "车友圈发帖", callBack,TAG_SOCIAL_ADD_NEW_POST);

    }

    /**
     * Only page is sent, with no page size.
     */
    public void getInfomationList(String page,HttpResultCallBack callBack){
        String api = MAIN_API + "/socialApp/information/listPage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("page", page);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取资讯列表", callBack, TAG_SOCIAL_INFOMATION_LIST);
    }

    /**
     * type is passed through as given. It goes to the like-or-read endpoint together with the item
     * id.
     */
    public void doGoodInfomation(String id,String type,HttpResultCallBack callBack){
        String api = MAIN_API + "/socialApp/information/infoLikeOrRead.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("infoId", id);
        param.add("type",type);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "资讯点赞", callBack, TAG_SOCIAL_INFOMATION_GOOD);
    }

    /**
     * id is sent as memberId.
     */
    public void getFriendInfo(String id,HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/friend/appFriendInfo.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId", id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取会员基本信息", callBack, TAG_SOCIAL_FRIEND_INFO);
    }

    /**
     * id is sent as memberId, with caller paging.
     */
    public void getFriendDynamic(String id,String page,String pageSize,HttpResultCallBack callBack){
        String api = MAIN_API + "/socialApp/topic/queryMemberTopic.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",id);
        param.add("page", page);
        param.add("pageSize",pageSize);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取会员的动态", callBack, TAG_SOCIAL_FRIEND_DYNAMIC);
    }

    /**
     * id is sent as memberId.
     */
    public void getFriendCircle(String id,HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/friend/listFriendCarDeviceInfo";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "获取好友位置", callBack, TAG_SOCIAL_FRIEND_CIRCLE);
    }

    /**
     * Only status "1" puts ids under hideIds. Any other value, including null, sends them as
     * notHideIds. For example, status "0" with ids "7,9" sends notHideIds "7,9".
     */
    public void setFriendCirclePermit(String memberId,String ids,String status,HttpResultCallBack callBack){
        String api = MAIN_API + "/easemobapp/friend/saveFriedPostionStatus.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",memberId);
        if("1".equals(status)) {//不允许显示
            param.add("hideIds", ids);
        }else {
            param.add("notHideIds",ids);
        }
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "好友圈隐藏设置", callBack, TAG_SOCIAL_FRIEND_CIRCLE_SET);
    }

    /**
     * 查询群通知消息记录
     */
    public void InquiryCrowdNotice(String memberId,HttpResultCallBack callBack) {
        // memberId is supplied by the caller.
        String api = MAIN_API + "/easemobapp/group/queryMemMessage.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("memberId",memberId);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "查询群通知消息记录", callBack,INQUIPY_CROWD_NOTICE);
    }


//================================================================================================
    /**
     * 获取首页广告
     */
    public void getBanner(OkHttpWrapper.HttpResultCallBack callBack, String id) {
        // id is a caller value, sent as id.
        String api = MAIN_API + "/shopapp/adPosition/getAdPosition.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("id",id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, " 获取首页广告", callBack,TAG_GET_BANNER);
    }

    /**
     * 删除提醒
     * id,多个用，分开
     */
    public void delRemindList(OkHttpWrapper.HttpResultCallBack callBack,String id) {
        // The string goes out unchanged under ids. The server receives exactly the separator the
        // caller used.
        String api = MAIN_API + "/shopapp/member/deleteMessageHistoryList";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("ids",id);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "批量删除提醒", callBack,TAG_DEL_REMIND_LIST);
    }

    //================================================================
    /**
     * 注册IM用户
     */
    public void registIm(String account, OkHttpWrapper.HttpResultCallBack callBack) {
        // account and the fixed orgId literal are sent along with the stored session id.
        String api = MAIN_API + "/sysapp/member/registerIM";
        FormBody.Builder param = new FormBody.Builder();
        param.add("account",account);
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("orgId","demo_org");

        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "注册Im用户", callBack,REGIST_IM);

    }




    //===============================================================================
    //订单相关接口

    /**
     * 流量卡充值生成订单号，新的
     */

    public void NewRateOfPayOrder( OkHttpWrapper.HttpResultCallBack callBack, String totalPrice, String
            payType, String extra){
        // bizType is a fixed literal, and extra is passed through as the caller formatted it.
        String api = MAIN_API+ "/order/orderHandle/saveOrder.json";
        FormBody.Builder param = new FormBody.Builder();
            param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("bizType","CD");
        param.add("totalPrice",totalPrice);
        param.add("payType",payType);
        param.add("extra",extra);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "流量卡充值生成订单号新的", callBack,NEW_RATEOF_PAY_ORDER);
    }


    /**
     * 支付
     */

    public void Pay(OkHttpWrapper.HttpResultCallBack callBack,String orderNo, String subject,String
            totalPrice,String payType,String methodType){
        // Same path and fields as ZfbPay except notifyUrl, reported under the PAY tag.
        String api =MAIN_API+ "/order/orderHandle/payOrder.json";
        FormBody.Builder param = new FormBody.Builder();
        param.add("app_member_sid", SPAccounts.getString("appSid", ""));
        param.add("orderNo",orderNo);
        param.add("subject",subject);
        param.add("totalPrice",totalPrice);
        param.add("payType",payType);
        param.add("methodType",methodType);
        OkHttpWrapper.post(api, param.build(), CacheControl.FORCE_NETWORK, "发起支付", callBack,PAY);
    }

}
