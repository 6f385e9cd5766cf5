/*
 * A profile holder. SPAccounts.putPersonalInfo stores only its nick name and phone.
 */
package com.dalsator.bean;

/**
 * 个人信息
 */
public class PersonalInfoBean {
    private String name;
    private String nickName;
    /**
     * Defaults to 0 when absent, a value outside the 1 and 2 listed here.
     */
    private int sex;//1:男,2:女
    private String phone;
    private String email;
    private String imgPath;

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getImgPath() {
        return imgPath;
    }
}
