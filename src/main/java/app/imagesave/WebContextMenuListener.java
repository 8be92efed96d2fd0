/*
 * On long press, asks the page whether the touched element is an image that can be saved, and
 * passes the answer to ValueResultCallback kind 0, which decides on the dialog.
 */
package app.imagesave;

import android.view.ContextMenu;
import android.view.View;

import com.ralbetro.lib.web.WebActivity;

/** 长按图片 ContextMenu.OnCreateContextMenuListener */
public final class WebContextMenuListener implements View.OnCreateContextMenuListener {
    public final WebActivity activity;

    public WebContextMenuListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // android.view.View.OnCreateContextMenuListener
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // The script reads window.lastTouchX and lastTouchY, which the page must have set. It
        // returns true only for an IMG whose class attribute is exactly 'image-view-img', so an
        // image with extra classes yields false.
        this.activity.getWebView().evaluateJavascript("(function() { var el = document.elementFromPoint(window.lastTouchX, window.lastTouchY); if (el && el.tagName === 'IMG' && el.className === 'image-view-img') return true; return false; })()", new ValueResultCallback(0, this.activity));
    }
}
