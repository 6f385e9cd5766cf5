/*
 * A list of reminder messages with a separate total count.
 */
package com.dalsator.bean;

import java.util.List;

/**
 * 提醒消息列表
 */
public class RemindBean {
    /**
     * Held apart from rows, so it need not equal rows.size().
     */
    private int total;
    private List<Row> rows;

    public int getTotal() {
        return total;
    }

    public List<Row> getRows() {
        return rows;
    }

    public static class Row {
        private String id;
        private String createTime;
        private String content;
        /**
         * The only mutable field. It is set on the client and is false in every freshly parsed
         * row.
         */
        private boolean check;//客户端选中状态

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
