package app.projection;

import android.media.projection.MediaProjection;

/** Screen-evidence projection callback; nothing to do when the projection stops. */
public final class ProjectionCallback extends MediaProjection.Callback {
}
