/*
 * Holds one notification action: icon, title, pending intent, extras and remote inputs. The
 * constructor fixes the visibility, reply, semantic and contextual flags.
 */
package app.util;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final PendingIntent actionIntent;
    public boolean allowGeneratedReplies;
    public final int semanticAction;
    public IconCompat icon;
    public final boolean isContextual;
    public final boolean isAuthenticationRequired;
    @Deprecated
    public int iconResId;
    public final Bundle extras;
    public final RemoteInput[] remoteInputs;
    public final boolean userVisible;
    public final CharSequence title;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent actionIntent, Bundle extras, RemoteInput[] remoteInputs, RemoteInput[] extraRemoteInputs) {
        this.allowGeneratedReplies = true;
        this.icon = icon;
        if (icon != null) {
            int type = icon.a;
            // When the stored type is -1, the value comes from IconCompat.a_2.c(icon.b); iconResId
            // is set from icon.c() only when the result is 2, and otherwise stays 0.
            if ((type == -1 ? IconCompat.a_2.c(icon.b) : type) == 2) {
                this.iconResId = icon.c();
            }
        }
        // A title over 5120 characters is cut, so a 6000-character title keeps its first 5120;
        // null passes through.
        this.title = title != null && title.length() > 5120 ? title.subSequence(0, 5120) : title;
        this.actionIntent = actionIntent;
        // A null extras becomes an empty Bundle, so this field is never null.
        this.extras = extras == null ? new Bundle() : extras;
        this.remoteInputs = remoteInputs;
        this.userVisible = true;
        this.semanticAction = 0;
        this.allowGeneratedReplies = true;
        this.isContextual = false;
        this.isAuthenticationRequired = false;
    }
}
