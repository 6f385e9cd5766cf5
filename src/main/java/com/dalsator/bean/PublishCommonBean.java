/*
 * The status and message pair that replies share. status is a String, so compare it with equals.
 */
package com.dalsator.bean;

/**
 * 通用返回结果：状态和消息
 */
public class PublishCommonBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
