/*
 * A read-only holder for a card's expiry time and its package and monthly traffic figures, nested
 * under obj.
 */
package com.dalsator.bean;

/**
 * 流量卡信息（流量）
 */
public class RechargeBigBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * Every figure is a String, so callers must parse the values before doing arithmetic or
         * comparing them as numbers.
         */
        private String expireTime;
        private String packageTotalTransfer;
        private String monthTotalTransfer;
        private String monthUsedTransfer;

        public String getExpireTime() {
            return expireTime;
        }

        public String getPackageTotalTransfer() {
            return packageTotalTransfer;
        }

        public String getMonthTotalTransfer() {
            return monthTotalTransfer;
        }

        public String getMonthUsedTransfer() {
            return monthUsedTransfer;
        }
    }
}
