package app.web;

import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives chooser results for FileChooserHelper. Kind 0 handles the camera capture and any other
 * kind handles a multi-item picker.
 */
public final class FileChooserCallback implements androidx.activity.result.ActivityResultCallback {
    // Selects which result this callback handles.
    public final int kind;
    public final FileChooserHelper owner;

    public FileChooserCallback(FileChooserHelper fileChooserHelper, int i) {
        this.kind = i;
        this.owner = fileChooserHelper;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Uri uri;
        int i2 = this.kind;
        FileChooserHelper fileChooserHelper = this.owner;
        switch (i2) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(fileChooserHelper, "this$0");
                // False means the capture did not complete. A missing stored URI is treated the
                // same way, and the page receives null.
                if (!booleanValue || (uri = fileChooserHelper.cameraImageUri) == null) {
                    ValueCallback valueCallback = fileChooserHelper.filePathCallback;
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(null);
                    }
                } else {
                    ValueCallback valueCallback2 = fileChooserHelper.filePathCallback;
                    if (valueCallback2 != null) {
                        valueCallback2.onReceiveValue(new Uri[]{uri});
                    }
                }
                // Both fields are cleared, so a later result cannot be delivered to this request's
                // callback.
                fileChooserHelper.cameraImageUri = null;
                fileChooserHelper.filePathCallback = null;
                return;
            // The picked URIs are passed on as an array. An empty list gives an empty array, not
            // null.
            default:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(fileChooserHelper, "this$0");
                Intrinsics.checkNotNullParameter(list, "it");
                ValueCallback valueCallback4 = fileChooserHelper.filePathCallback;
                if (valueCallback4 != null) {
                    Collection collection = (Collection) list;
                    valueCallback4.onReceiveValue(collection.toArray(new Uri[0]));
                }
                fileChooserHelper.filePathCallback = null;
                return;
        }
    }
}
