/*
 * Keeps one shared SoundPool that plays a single stream; init must run before load or play. load
 * records each prompt's sound id by name in soundIds, and the load-complete listener adds
 * successfully decoded ids to loadedIds. AudioTask adds downloaded names to cached. play remembers
 * the stream id so that stop can halt the current prompt.
 */
package faceverify;

import android.media.SoundPool;

import app.session.FaceVerifyManager;

import com.dtf.face.log.RecordService;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Plays the scan page's voice prompts: an asset under dtf/audio/ or a downloaded mp3, each loaded once. */
public final class AudioPlayer {
    public static String currentName;
    public static SoundPool player;
    public static final Map<String, Integer> soundIds = new ConcurrentHashMap<>();
    public static final Set<Integer> loadedIds = ConcurrentHashMap.newKeySet();
    static final Set<String> cached = ConcurrentHashMap.newKeySet();
    private static int streamId;

    public static void init() {
        player = new SoundPool.Builder().setMaxStreams(1).build();
        player.setOnLoadCompleteListener((pool, id, status) -> {
            // Status 0 marks a successful load; failed ids never enter loadedIds.
            if (status == 0) {
                loadedIds.add(id);
            }
        });
    }

    /** Loads the asset dir+name+".mp3", or the file dir/name.mp3 when fromFile. */
    public static void load(String dir, String name, boolean fromFile) {
        try {
            // The asset path gets no separator inserted, so dir must end in a slash: dir
            // "dtf/audio/" with name "x" opens asset dtf/audio/x.mp3, while the file path adds
            // File.separator itself.
            soundIds.put(name, fromFile ? player.load(dir + File.separator + name + ".mp3", 1)
                    : player.load(FaceVerifyManager.getInstance().getContext().getAssets().openFd(dir + name + ".mp3"), 1));
        } catch (Exception e) {
            // On failure nothing is put, so any earlier id for this name stays in soundIds.
            RecordService.getInstance().recordException(e);
        }
    }

    /** True once AudioTask has downloaded the file of this name. */
    public static boolean isCached(String name) {
        return cached.contains(name);
    }

    public static void play(int soundId) {
        streamId = player.play(soundId, 1f, 1f, 0, 0, 1f);
    }

    public static void stop() {
        // A streamId of 0 means play never ran or failed to start, so there is nothing to stop.
        if (player != null && streamId != 0) {
            player.stop(streamId);
        }
    }
}
