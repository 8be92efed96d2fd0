// Bare declaration of an IM SDK lambda posted by V2NIMConversationGroupNotificationCenter.a(String, List), which nothing calls.
package callbacks;

public class StringListTask implements Runnable {
    public StringListTask(String id, java.util.List list, int mode) {
    }

    public void run() {
    }
}
