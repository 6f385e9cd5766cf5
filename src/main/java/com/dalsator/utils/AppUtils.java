/*
 * Starts the system gallery picker, camera and crop screens, and turns a picked image Uri into a
 * file path or a decoded Bitmap. Each launcher only starts an activity. The outcome comes back
 * later in the caller's onActivityResult under the requestCode that was passed in. A typical chain
 * is to pick or capture an image, then call getPath or cutImage. The cropped JPEG is written to
 * the Uri given as to, not returned in the result Intent.
 */
package com.dalsator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 相册、相机、裁剪等系统功能
 */
public class AppUtils {

    public static void oPenAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void oPenCamera(Activity activity, int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size photo to output, so the caller creates that Uri before
        // the call and reads it once the result arrives.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选中图片的文件路径
     */
    public static String getPath(Context context, Uri uri) {
        // Only content Uris are looked up in the media store's DATA column; every other scheme,
        // file included, falls through to uri.getPath().
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
            // Also reached when the query gives no cursor or no row, so callers must expect a null
            // path.
            return null;
        }
        return uri.getPath();
    }

    /**
     * 系统裁剪，结果写到 to
     */
    public static void cutImage(Activity activity, Uri from, Uri to, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 路径形式的 Uri 转成 file:// Uri
        intent.setDataAndType(from.getScheme() == null ? Uri.fromFile(new File(from.getPath())) : from, "image/*");
        // Lets the crop activity read a content Uri that it could not open with its own
        // permissions.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Aspect 1:1 with a 300 by 300 output gives a square 300-pixel image.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false, the result Intent carries no bitmap; the crop is read back from
        // the to Uri.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, to);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static Bitmap getBitmapFromUri(Uri uri, Context context) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream gives null when the bytes are not a decodable image; the stream is
            // closed either way.
            return BitmapFactory.decodeStream(in);
        }
    }
}
