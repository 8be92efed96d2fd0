// Bare declaration of Material's ElevationOverlayProvider, named by app.util3.CommonUtils.updateElevation.
package elevation;

public class ElevationOverlay {
    public boolean enabled;
}
