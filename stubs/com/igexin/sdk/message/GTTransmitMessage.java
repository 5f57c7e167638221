// Stand-in for the Getui push SDK (not served): a pass-through message with its payload.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {

    private final byte[] payload;

    public GTTransmitMessage(String pkgName, String clientId, String taskId, String messageId, byte[] payload) {
        super(pkgName, clientId, taskId, messageId);
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
