// Bare declaration of androidx.core's OnReceiveContentListener, named by receive.TextViewOnReceiveContentListener.
package content;

import android.view.View;

public interface ContentReceiverListener {
    ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload);
}
