/*
 * A read-only holder for a card's service start time, end time and SIM number, nested under obj.
 */
package com.dalsator.bean;

/**
 * 流量卡信息（服务周期）
 */
public class RechargeBigNewBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String startTime;
        private String endTime;
        /**
         * Kept as a String, so leading zeros survive.
         */
        private String simNo;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSimNo() {
            return simNo;
        }
    }
}
