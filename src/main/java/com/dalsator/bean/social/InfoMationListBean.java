/*
 * The rows of a news list reply; rows is null when absent.
 */
package com.dalsator.bean.social;

import java.util.List;

/**
 * 资讯列表
 */
public class InfoMationListBean {
    private List<InfoMationInfo> rows;

    public List<InfoMationInfo> getRows() {
        return rows;
    }
}
