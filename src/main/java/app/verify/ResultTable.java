package app.verify;

import android.util.Pair;

import com.dtf.face.config.OSSConfig;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import request.ResultHandler;
import upload.UploadManager;

public final class ResultTable {
    public ResultHandler resultListener;
    public boolean enabled = false;
    public CopyOnWriteArrayList<Pair<String, Integer>> entries = null;
    public CopyOnWriteArrayList<UploadManager.UploadItem> primaryItems = null;
    public CopyOnWriteArrayList<UploadManager.UploadItem> secondaryItems = null;

    /**
     * The list is created lazily on the first entry. The lock keeps two racing callers from each
     * creating a list and losing entries.
     */
    public final void addEntry(int result, String key) {
        if (this.entries == null) {
            synchronized (this) {
                if (this.entries == null) {
                    this.entries = new CopyOnWriteArrayList();
                }
            }
        }
        this.entries.add(new Pair(key, result));
    }

    /**
     * primaryItems must already be set. This method never creates the list.
     */
    public final void addItem(int payload, String idxKey, String fileName, byte[] data, OSSConfig metadata, boolean encrypt) {
        this.primaryItems.add(new UploadManager.UploadItem(payload, idxKey, fileName, data, metadata, encrypt));
    }

    /**
     * Primary items are searched before secondary ones, and the first index match wins. Returns an
     * empty string when neither list has the index or both are null.
     */
    public final String getMessage(int idx) {
        CopyOnWriteArrayList<UploadManager.UploadItem> primary = this.primaryItems;
        if (primary != null) {
            Iterator<UploadManager.UploadItem> it = primary.iterator();
            while (it.hasNext()) {
                UploadManager.UploadItem item = it.next();
                if (item.index == idx) {
                    return item.fileName;
                }
            }
        }
        CopyOnWriteArrayList<UploadManager.UploadItem> secondary = this.secondaryItems;
        if (secondary != null) {
            Iterator<UploadManager.UploadItem> it = secondary.iterator();
            while (it.hasNext()) {
                UploadManager.UploadItem item = it.next();
                if (item.index == idx) {
                    return item.fileName;
                }
            }
        }
        return "";
    }
}
