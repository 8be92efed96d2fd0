// Stand-in for the push SDK's base message holder (task id and message id of a push).
package com.igexin.sdk.message;

public class GTPushMessage {
    private final String taskId;
    private final String messageId;

    public GTPushMessage(String taskId, String messageId) {
        this.taskId = taskId;
        this.messageId = messageId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }
}
