/*
 * Holds the path of an image waiting to be uploaded.
 */
package com.dalsator.bean.social;

/**
 * 待上传的图片
 */
public class UploadImage {
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }
}
