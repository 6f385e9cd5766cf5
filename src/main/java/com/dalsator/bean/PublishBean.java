/*
 * Adds a string payload, obj, to PublishCommonBean's status and message.
 */
package com.dalsator.bean;

/**
 * 带 obj 字符串的返回结果
 */
public class PublishBean extends PublishCommonBean {
    private String obj;

    public String getObj() {
        return obj;
    }
}
