/*
 * Mutable holder for the state used to build a notification; its fields are public and filled by
 * other code, and addAction appends a simple action.
 */
package app.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class NotificationBuilder {
    public Notification notification;
    public Context context;
    @Deprecated
    public ArrayList<String> people;
    public Bundle extras;
    public ArrayList<NotificationAction> actions;
    public boolean showWhen;
    public CharSequence contentTitle;
    public String channelId;
    public String groupKey;
    public ArrayList<NotificationExtender> extenders;
    public ArrayList<NotificationAction> invisibleActions;
    public boolean ongoing;
    public int priority;

    /**
     * actions must already be non-null, because nothing in this class creates the list; the added
     * action has no icon and no remote inputs.
     */
    public final void addAction(String title, PendingIntent pendingIntent) {
        actions.add(new NotificationAction(null, title, pendingIntent, new Bundle(), null, null));
    }
}
