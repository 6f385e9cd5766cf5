/*
 * A list of plan entries; the entries carry no fields, so callers can use only the list's presence
 * and size.
 */
package com.dalsator.bean;

import java.util.List;

/**
 * 流量充值套餐列表
 */
public class RateofFlowBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    /** 一个充值套餐（界面只用列表本身） */
    public static class ObjBean {
    }
}
