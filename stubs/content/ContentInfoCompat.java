// Bare declaration of androidx.core's ContentInfoCompat, named by receive.TextViewOnReceiveContentListener.
package content;

import android.content.ClipData;

public final class ContentInfoCompat {
    public ContentInfoImpl impl;

    public interface ContentInfoImpl {
        int getSource();

        ClipData getClip();

        int getFlags();
    }
}
