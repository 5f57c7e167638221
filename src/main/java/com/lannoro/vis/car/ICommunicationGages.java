package com.lannoro.vis.car;

import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.MessageHeaderEntity;

/**
 * 应用层的通信回调：收到的命令与字节流、与通信服务的绑定状态、发送进度
 */
public interface ICommunicationGages {

    void onReceiveCommand(String ipAddress, MessageHeaderEntity messageHeader);

    /**
     * @param streamStatus 见 IReceiveThread.onReceiveStream
     */
    void onReceiveStream(String ipAddress, MessageHeaderEntity messageHeader, int streamStatus, byte[] data);

    void onServiceConnected();

    void onServiceDisconnected();

    void requestProgress(EagvisEnum.RequestProgress progress, String info);
}
