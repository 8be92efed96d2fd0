/*
 * Holds what one verification sends to object storage: two lists of upload items keyed by slot
 * index, and a list of (name, index) entries that point at those slots. addEntry builds its list
 * lazily, while addItem appends to a primary list that other code must assign first. getFileName
 * resolves an index to a stored file name across both lists. The lists are copy-on-write, so
 * iterating in getFileName works on a snapshot and does not fail if another thread adds items
 * meanwhile.
 */
package app.verify;

import android.util.Pair;

import com.dtf.face.config.OSSConfig;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import request.ValidateRequest;
import upload.UploadManager;

/** The files one verification uploads, by slot index, and the named entries that point at slots. */
public final class UploadContent {
    public ValidateRequest request;
    public boolean enabled = false;
    /**
     * Each pair is (name, slot index). Duplicates are kept, because add never checks for an
     * existing name.
     */
    public CopyOnWriteArrayList<Pair<String, Integer>> entries = null;
    public CopyOnWriteArrayList<UploadManager.UploadItem> primaryItems = null;
    public CopyOnWriteArrayList<UploadManager.UploadItem> secondaryItems = null;

    /**
     * The list is created lazily on the first entry. The lock keeps two racing callers from each
     * creating a list and losing entries.
     */
    public final void addEntry(int index, String name) {
        if (this.entries == null) {
            synchronized (this) {
                if (this.entries == null) {
                    this.entries = new CopyOnWriteArrayList();
                }
            }
        }
        // The add runs outside the lock and relies on CopyOnWriteArrayList to serialise concurrent
        // adds.
        this.entries.add(new Pair(name, index));
    }

    /**
     * primaryItems must already be set. This method never creates the list.
     */
    public final void addItem(int index, String bucket, String fileName, byte[] data, OSSConfig ossConfig, boolean required) {
        this.primaryItems.add(new UploadManager.UploadItem(index, bucket, fileName, data, ossConfig, required));
    }

    /**
     * Primary items are searched before secondary ones, and the first index match wins. Returns an
     * empty string when neither list has the index or both are null.
     */
    public final String getFileName(int idx) {
        // Each field is read once into a local, so each loop walks one list even if the field is
        // reassigned meanwhile.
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
