package com.dalsator.utils;

import java.io.File;

/**
 * 文件路径
 */
public class FileUtils {
    /**
     * 头像临时图片
     */
    public static final String PATH_TEMP_IMAGE = new File(System.getProperty("java.io.tmpdir"), "header_temp.jpg").getPath();
}
