// Stand-in for the Getui push SDK (not served): a notification message with title and content.
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {

    private final String title;
    private final String content;

    public GTNotificationMessage(String pkgName, String clientId, String taskId, String messageId, String title, String content) {
        super(pkgName, clientId, taskId, messageId);
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
