// Bare declaration of androidx.core's OnReceiveContentListener, named by receive.CallPageView.
package content;

import android.view.View;

public interface ContentReceiverListener {
    ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload);
}
