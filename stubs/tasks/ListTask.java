// Bare declaration of an IM SDK lambda posted by V2NIMConversationNotificationCenter.a/b(List), which nothing calls.
package tasks;

public class ListTask implements Runnable {
    public ListTask(int mode, java.util.List list) {
    }

    public void run() {
    }
}
