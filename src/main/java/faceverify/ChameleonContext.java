/*
 * Holds one scan's frames, their names, the names whose upload failed, and frame metadata.
 * onUploadFailed appends failed names, buildReport summarises them as JSON, and release empties
 * everything.
 */
package faceverify;

import android.util.Pair;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Collects the frames uploaded with the scan when the frame upload is on; frames and frameNames are parallel. */
public final class ChameleonContext {
    public final List<byte[]> frames = new ArrayList<>();
    public final List<String> frameNames = new ArrayList<>();
    public final List<String> failedNames = new ArrayList<>();
    public String frameMeta;

    /** Frame count and the names whose upload failed, as JSON. */
    public String buildReport() {
        Map<String, Object> report = new HashMap<>();
        // Example: three frames and one failed name "a" give {"frames":3,"failed":["a"]}, with
        // keys in HashMap order.
        report.put("frames", frames.size());
        report.put("failed", failedNames);
        return JSON.toJSONString(report);
    }

    /**
     * Only the String of each pair is kept, and params is not read; repeated calls append
     * duplicates.
     */
    public void onUploadFailed(Map params, List<Pair<Integer, String>> failed) {
        for (Pair<Integer, String> f : failed) {
            failedNames.add(f.second);
        }
    }

    public void release() {
        frames.clear();
        frameNames.clear();
        failedNames.clear();
        frameMeta = null;
    }
}
