/*
 * Creates the cache directory, streams the url's body into cacheDir/dtf/face-audio/<name>.mp3, and
 * only after a complete transfer adds the name to AudioPlayer.cached.
 */
package faceverify;

import app.permission.DownloadUtils;
import app.session.FaceVerifyManager;

import com.dtf.face.log.RecordService;

import java.io.File;
import java.io.FileOutputStream;

/** Downloads one voice prompt to cacheDir/dtf/face-audio/<name>.mp3 and marks it cached for AudioPlayer. */
public final class AudioTask implements Runnable {
    public final String name;
    public final String url;

    public AudioTask(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public void run() {
        File dir = new File(FaceVerifyManager.getInstance().getContext().getCacheDir(), "dtf/face-audio/");
        File file = new File(dir, name + ".mp3");
        try {
            dir.mkdirs();
            DownloadUtils.INSTANCE.transferData(DownloadUtils.INSTANCE.createConnection(url), new FileOutputStream(file), null);
            AudioPlayer.cached.add(name);
        } catch (Throwable t) {
            // Any failure deletes the partial file and leaves the name out of cached, so isCached
            // stays false for it.
            file.delete();
            RecordService.getInstance().recordException(t);
        }
    }
}
