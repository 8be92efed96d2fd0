/*
 * Writes the frames as raw zip entries in list order, then a JSON metadata entry that also records
 * the frame count.
 */
package app.lang;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Packs recorded NV21 frames into a zip: frame_<i>.nv21 entries and meta.json (width, height, rotation). */
public final class VideoEncoder {
    private VideoEncoder() {
    }

    public static void write(List<ByteBuffer> frames, File zip, int width, int height, int rotation) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < frames.size(); i++) {
                // duplicate leaves the caller's buffer position untouched; the bytes copied run
                // from its position to its limit.
                ByteBuffer frame = frames.get(i).duplicate();
                byte[] data = new byte[frame.remaining()];
                frame.get(data);
                out.putNextEntry(new ZipEntry("frame_" + i + ".nv21"));
                out.write(data);
            }
            out.putNextEntry(new ZipEntry("meta.json"));
            // Two frames give frame_0.nv21, frame_1.nv21 and a meta.json with frames 2.
            out.write(("{\"width\":" + width + ",\"height\":" + height + ",\"rotation\":" + rotation + ",\"frames\":" + frames.size() + "}").getBytes());
        }
    }
}
