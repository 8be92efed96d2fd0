/*
 * Pastes or drops clip content into a TextView's editable text, acting as a receive-content
 * listener. Content from an input method is passed back untouched. For every other source, each
 * clip item is coerced to text and written into the view. The payload's plain-text flag decides
 * whether styled spans are kept. The first item replaces the current selection and each later one
 * goes on a new line, after which the whole payload is reported consumed.
 */
package receive;

import content.ContentInfoCompat;
import content.ContentReceiverListener;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

public final class TextViewOnReceiveContentListener implements ContentReceiverListener {
    /**
     * The view must be a TextView whose text is an Editable; otherwise the casts below throw
     * ClassCastException.
     */
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        // Logging is gated on the tag's debug level, so the string is built only when that level
        // is enabled.
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentInfoCompat.ContentInfoImpl contentInfoImpl = payload.impl;
        // Content from an input method is returned unconsumed so the caller's default handling
        // applies to it.
        if (contentInfoImpl.getSource() == ContentInfo.SOURCE_INPUT_METHOD) {
            return payload;
        }
        ClipData clip = contentInfoImpl.getClip();
        int flags = contentInfoImpl.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        // This is set only by an item that coerces to non-null text. For example, if the first of
        // three items yields null, the second replaces the selection and the third follows a
        // newline.
        boolean replaced = false;
        // The first non-null item replaces the selection; each later item goes after a newline at
        // the cursor.
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence text;
            if ((flags & ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT) != 0) {
                text = item.coerceToText(context);
                // Plain-text mode drops any spans
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = item.coerceToStyledText(context);
            }
            if (text != null) {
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
                    editable.replace(start, end, text);
                } else {
                    // The cursor is read again for the second insert so that the text follows the
                    // newline just added.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
                replaced = true;
            }
        }
        // Null tells the caller that everything was consumed.
        return null;
    }
}
