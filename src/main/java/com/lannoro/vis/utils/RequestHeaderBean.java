package com.lannoro.vis.utils;

/**
 * 接口返回的头信息：respCode（"200" 表示成功）与 respMsg
 */
public class RequestHeaderBean {

    private String respCode;
    private String respMsg;

    public RequestHeaderBean(String respCode, String respMsg) {
        this.respCode = respCode;
        this.respMsg = respMsg;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }
}
