package com.lannoro.mq.entity;

/**
 * One message received from the broker.
 */
public class CommunicationMsgEntity {

    private final String senderId;
    private final String messageType;
    private final String messageBody;
    private final String sentTime;

    /**
     * @param messageType a {@link com.lannoro.util.Constant.MessageType} name or "COMMAND"
     * @param messageBody the sender's JSON text
     * @param sentTime    seconds since the epoch
     */
    public CommunicationMsgEntity(String senderId, String messageType, String messageBody, String sentTime) {
        this.senderId = senderId;
        this.messageType = messageType;
        this.messageBody = messageBody;
        this.sentTime = sentTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getSentTime() {
        return sentTime;
    }
}
