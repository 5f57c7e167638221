/*
 * Wraps a CommunicationGates instance to build message headers and send them to a client IP.
 * initCommunicationGates must run first; until then the send methods hit a null gate, print the
 * exception and send nothing.
 */
package com.lannoro.vis.services.communicationservice;

import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.EagLog;

/**
 * 通信服务工具类
 */
public class CommunicationUtil {

    /**
     * Set only by initCommunicationGates; each call replaces the previous gate.
     */
    private CommunicationGates comGates = null;

    public void initCommunicationGates(String action, String category, ICommunicationGages topActComCallBack) {

        comGates = new CommunicationGates(action, category, topActComCallBack);

    }

    /**
     * 给客户端发送只有消息头的命令
     *
     * @param ipAddress     客户端的 IP 地址
     * @param commandName   命令名称
     * @param executorType  执行器类型
     * @param executorValue 执行器的 Action
     * @param callback      通信服务回调
     */
    public void sendOnlyHeaderCommand(String ipAddress, String commandName,
                                      EagvisEnum.ExecutorType executorType, String executorValue, ICommunicationGages callback) {

        try {

            EagLog.e("eagvis", "给ipAddress  === " + ipAddress + "  === 发送命令");
            MessageHeaderEntity messageHeader = new MessageHeaderEntity();
            // The ONLY_HEADER type marks a header-only message with no body; the command name and
            // executor action travel in the header.
            messageHeader.setMessageBodyType(EagvisEnum.MessageBodyType.ONLY_HEADER);
            messageHeader.setExecutorType(executorType);
            messageHeader.setExecutorAction(executorValue);
            messageHeader.setCommandText(commandName);

            // Exceptions from the gate, or from its absence, are printed and not rethrown, so
            // callers cannot tell whether the send succeeded.
            comGates.requestClient(ipAddress, messageHeader, callback);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public void sendJsonCommand(String ipAddress, String commandName, EagvisEnum.ExecutorType executorType,
                                String executorValue, String messageBody, ICommunicationGages comReceive) {

        try {

            EagLog.e("eagvis", "给ipAddress  === " + ipAddress + "  === 发送JSON命令");
            MessageHeaderEntity messageHeader = new MessageHeaderEntity();
            // The same as sendOnlyHeaderCommand, except the JSON type and messageBody are carried
            // in the header.
            messageHeader.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);
            messageHeader.setExecutorType(executorType);
            messageHeader.setExecutorAction(executorValue);
            messageHeader.setCommandText(commandName);
            messageHeader.setMessageBody(messageBody);
            comGates.requestClient(ipAddress, messageHeader, comReceive);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
