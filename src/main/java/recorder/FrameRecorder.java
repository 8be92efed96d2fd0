/*
 * Holds recorded frames as byte arrays in a copy-on-write list, so readers iterate a snapshot
 * while frames are added; release empties the list.
 */
package recorder;

import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the photinus colour frames; without a video encoder they are sent as a zip (useZip). */
public final class FrameRecorder {
    public boolean useZip = true;
    public final CopyOnWriteArrayList<byte[]> frames = new CopyOnWriteArrayList<>();

    public void release() {
        frames.clear();
    }
}
