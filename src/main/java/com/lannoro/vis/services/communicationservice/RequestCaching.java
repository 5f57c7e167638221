/*
 * Holds one request waiting for its receiver: the sender IP, the message header, the stream flag
 * and the stream bytes. A null buffer marks a plain command.
 */
package com.lannoro.vis.services.communicationservice;

import com.lannoro.vis.entity.MessageHeaderEntity;

public class RequestCaching {

    private MessageHeaderEntity header;
    private int streamFlag;
    private byte[] streamBuffer = null;
    private String remoteIpAddress = "";

    /**
     * Package-private, so only classes in this package create entries. The buffer array is stored
     * as given, not copied.
     */
    RequestCaching(String remoteIpAddress,MessageHeaderEntity header, int streamFlag, byte[] streamBuffer) {
        this.header = header;
        this.remoteIpAddress = remoteIpAddress;
        this.streamFlag = streamFlag;
        this.streamBuffer = streamBuffer;
    }

    public MessageHeaderEntity getHeader() {
        return header;
    }

    public void setHeader(MessageHeaderEntity header) {
        this.header = header;
    }

    public int getStreamFlag() {
        return streamFlag;
    }

    public void setStreamFlag(int streamFlag) {
        this.streamFlag = streamFlag;
    }

    public byte[] getStreamBuffer() {
        return streamBuffer;
    }

    public void setStreamBuffer(byte[] streamBuffer) {
        this.streamBuffer = streamBuffer;
    }

    public String getIntentId(){
        // Must match the action + "-" + category key used in CommunicationUtils. A null action or
        // category becomes the text "null" in the key.
        return header.getExecutorAction()+"-"+header.getExecutorCategory();
    }

    public String getRemoteIpAddress() {
        return remoteIpAddress;
    }

    public void setRemoteIpAddress(String remoteIpAddress) {
        this.remoteIpAddress = remoteIpAddress;
    }
}
