// Stand-in for the Getui push SDK (not served): what every pushed message says about itself.
package com.igexin.sdk.message;

public class GTPushMessage {

    private final String pkgName;
    private final String clientId;
    private final String taskId;
    private final String messageId;

    GTPushMessage(String pkgName, String clientId, String taskId, String messageId) {
        this.pkgName = pkgName;
        this.clientId = clientId;
        this.taskId = taskId;
        this.messageId = messageId;
    }

    /** The stand-in has one app: its package. */
    public String getAppid() {
        return pkgName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }
}
