package com.lannoro.vis.utils;

/**
 * 网络请求结果回调
 */
public interface IRequestCallBack {

    void onSucceed(String info);

    void onFailure(int errorNo, String strMsg);
}
