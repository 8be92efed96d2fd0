// Bare declaration of an IM SDK lambda posted by V2NIMConversationNotificationCenter.a(V2NIMError), which nothing calls.
package callbacks;

public class ErrorTask implements Runnable {
    public ErrorTask(com.netease.nimlib.sdk.v2.V2NIMError error, int mode) {
    }

    public void run() {
    }
}
