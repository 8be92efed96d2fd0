// Bare declaration of Material's ElevationOverlayProvider, named by app.util3.PermissionHelper.updateElevation.
package elevation;

public class ElevationOverlay {
    public boolean enabled;
}
