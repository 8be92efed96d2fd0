package receive;

import content.ContentInfoCompat;
import content.ContentReceiverListener;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class CallPageView implements ContentReceiverListener {
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat contentInfoCompat) {
        // Logging is gated on the tag's debug level, so the string is built only when that level
        // is enabled.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + contentInfoCompat);
        }
        ContentInfoCompat.ContentInfoImpl contentInfoImpl = contentInfoCompat.impl;
        // Content from source 2 is returned unconsumed so the caller's default handling applies to
        // it.
        if (contentInfoImpl.getSource() == 2) {
            return contentInfoCompat;
        }
        ClipData clip = contentInfoImpl.getClip();
        int flags = contentInfoImpl.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        // The first non-null item replaces the selection; each later item goes after a newline at
        // the cursor.
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence coerceToText;
            if ((flags & 1) != 0) {
                coerceToText = itemAt.coerceToText(context);
                // Plain-text mode drops any spans
                if (coerceToText instanceof Spanned) {
                    coerceToText = coerceToText.toString();
                }
            } else {
                coerceToText = itemAt.coerceToStyledText(context);
            }
            if (coerceToText != null) {
                if (!replaced) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Sorting the ends handles a backwards selection, and clamping to 0 covers no
                    // selection (-1). For example, start 5 and end 2 replace 2..5.
                    int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // The cursor is collapsed to the end first so that it lands after the inserted
                    // text, where later items are appended.
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, coerceToText);
                } else {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), coerceToText);
                }
                replaced = true;
            }
        }
        // Null tells the caller that everything was consumed.
        return null;
    }
}
