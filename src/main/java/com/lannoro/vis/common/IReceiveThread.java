package com.lannoro.vis.common;

import com.lannoro.vis.entity.MessageHeaderEntity;

public interface IReceiveThread {

    void startListen(int lport);// 开始监听

    void failureReceiving(String result);//监听失败，附失败结果

    void completeReceiving(String remoteIP, MessageHeaderEntity headEntity);//成功接收数据

    /**
     * 接收字节流
     *
     * @param remoteIP
     * @param headEntity
     * @param streamStatus 状态 （0）接收到头信息/（1、2）满帧输出/（-1、-2）最后一次输出；2 与 -2 表示带命令参数
     * @param content      接收的字节流
     */
    void onReceiveStream(String remoteIP, MessageHeaderEntity headEntity, int streamStatus, byte[] content);
}
