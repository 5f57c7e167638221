package com.lannoro.vis.applications.eagvisresmanager.tools;

/**
 * Refresh phases passed to RefreshHeader.onPositionChange.
 */
public enum State {
    RESET,//复原
    PULL,//下拉刷新
    LOADING,//正在刷新
    COMPLETE//刷新完成

}
