package com.taldabex.base.constant;

/**
 * ViewStatus of the view, eg: LOADING, EMPTY, SHOW_CONTENT
 */
public enum ViewStatus {
    /**
     * 正在加载中
     */
    LOADING,

    /**
     * 加载中
     */
    LOADING_LOAD_SIR,

    /**
     * 空数据
     */
    EMPTY,

    /**
     * Normal state in which the loaded content is shown.
     */
    SHOW_CONTENT,

    /**
     * 没有数据
     */
    NO_MORE_DATA,

    /**
     * 刷新失败
     */
    REFRESH_ERROR,

    /**
     * 加载更多失败
     */
    LOAD_MORE_FAILED

}
