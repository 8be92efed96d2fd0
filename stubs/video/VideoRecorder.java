// Bare declaration of the face SDK's video recorder (dead case of MixedTaskRunnable).
package video;

public class VideoRecorder {
    public void stop() {
    }
}
