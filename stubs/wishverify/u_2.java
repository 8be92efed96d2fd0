// Stand-in for the face SDK's screen recorder video part (bare: reached only by dead code).
package wishverify;

import android.media.projection.MediaProjection;

public class u_2 {
    public u_2(s_2 recorder, MediaProjection projection, int width, int height, int dpi, int c, int d, int e) {
    }
}
