/*
 * Finishes a WebView file-chooser request held by a FileChooserHelper once an activity result
 * arrives. Kind 0 handles a camera capture result, a Boolean, and answers with the helper's
 * cameraImageUri. Any other kind handles a list of picked Uris. Each path answers filePathCallback
 * at most once and then clears the helper's state, so a later result cannot reach an already
 * answered request.
 */
package app.web;

import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FileChooserCallback implements androidx.activity.result.ActivityResultCallback {
    // Selects which result this callback handles.
    public final int kind;
    public final FileChooserHelper owner;

    public FileChooserCallback(FileChooserHelper fileChooserHelper, int kind) {
        this.kind = kind;
        this.owner = fileChooserHelper;
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri uri;
        FileChooserHelper fileChooserHelper = this.owner;
        switch (this.kind) {
            case 0:
                boolean captured = ((Boolean) result).booleanValue();
                // A successful capture still answers null when no capture Uri was stored, for
                // example captured=true with cameraImageUri null.
                if (!captured || (uri = fileChooserHelper.cameraImageUri) == null) {
                    ValueCallback valueCallback = fileChooserHelper.filePathCallback;
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(null);
                    }
                } else {
                    ValueCallback valueCallback = fileChooserHelper.filePathCallback;
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(new Uri[]{uri});
                    }
                }
                fileChooserHelper.cameraImageUri = null;
                fileChooserHelper.filePathCallback = null;
                return;
            default:
                List uris = (List) result;
                Intrinsics.checkNotNullParameter(uris, "it");
                ValueCallback valueCallback = fileChooserHelper.filePathCallback;
                if (valueCallback != null) {
                    // An empty list yields an empty array, not null, so the page sees a finished
                    // pick with no files.
                    valueCallback.onReceiveValue(uris.toArray(new Uri[0]));
                }
                fileChooserHelper.filePathCallback = null;
                return;
        }
    }
}
