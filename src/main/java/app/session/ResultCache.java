/*
 * Process-wide holder, reached through getInstance, for the extras of the last scan; its public
 * fields are read and written directly, with no copying or locking.
 */
package app.session;

import java.util.List;
import java.util.Map;

/** Result extras of the last scan for the caller: the face image, video path and ext params. */
public final class ResultCache {
    private static final ResultCache INSTANCE = new ResultCache();
    public String faceImageEncoded;
    public Map extParams;
    public String videoPath;
    public byte[] faceImage;
    public String actionData;
    public List<byte[]> actionFrames;
    public String faceExtra;

    public static ResultCache getInstance() {
        return INSTANCE;
    }
}
