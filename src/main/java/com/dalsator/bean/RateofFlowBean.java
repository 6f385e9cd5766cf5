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

    public static class ObjBean {
        private String id;
        private String name;
        private String price;
        private String transfer;
    }
}
