/*
 * One news item. It is Serializable so that HomeFragment can put the whole object into an Intent
 * extra.
 */
package com.dalsator.bean.social;

import java.io.Serializable;

/**
 * 资讯
 */
public class InfoMationInfo implements Serializable {
    private String id;
    private String title;
    private String url;
    /**
     * Both counts default to 0 when missing from the reply.
     */
    private int likeNum;
    private int readNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getReadNum() {
        return readNum;
    }
}
