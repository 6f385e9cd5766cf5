/*
 * Downscales an image file by powers of two until its longer side is at most MAX_SIDE pixels. It
 * re-encodes the result as a JPEG at quality 80 in the app cache directory and returns that copy's
 * path. If the image cannot be decoded or the copy cannot be written, it returns the input path
 * unchanged, so callers always get a usable path.
 */
package com.dalsator.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 上传前压缩图片
 */
public class BMapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * 把图片压缩成 JPEG 副本放在缓存目录，返回副本路径；无法读取时返回原路径
     */
    public static String fileTofile2(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // For example, a 5000x3000 image gives 5000/1, then 5000/2 = 2500, then 5000/4 = 1250 ≤
        // 1280, so inSampleSize is 4 and the decode is about 1250x750. If the bounds pass failed,
        // the sizes are not positive, so the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The name comes from the path's hash, so repeated calls for one path overwrite the same
        // cache file.
        File file = new File(context.getCacheDir(), "upload_" + Integer.toHexString(path.hashCode()) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // The pixel memory is released on both the success path and the write-failure path.
            bitmap.recycle();
        }
        return file.getPath();
    }
}
