/*
 * Writes a Bitmap to a path as a JPEG at quality 100, creating missing parent directories first.
 */
package com.dalsator.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片保存
 */
public class ImageUtils {

    /**
     * 以 JPEG 保存到 path，必要时创建父目录
     */
    public static void saveImage(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        // A bare file name has no parent, so no directories are made. The result of mkdirs is not
        // checked; a missing directory shows up as the IOException from FileOutputStream.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
