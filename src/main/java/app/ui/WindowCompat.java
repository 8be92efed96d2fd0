/*
 * Thin wrappers that pass straight through to platform calls. They cover reading CDMA signal
 * entries, turning off status bar contrast enforcement, building WindowInsets with stable and
 * tappable-element insets, and starting a foreground service. The caller gets a builder from
 * newInsetsBuilder and fills it with the setters here.
 */
package app.ui;

import android.app.Notification;
import android.graphics.Insets;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.SignalStrength;
import android.view.Window;
import android.view.WindowInsets;

import com.netease.lava.nertc.foreground.ForegroundService;

import java.util.List;

public final class WindowCompat {
	public static List<CellSignalStrengthCdma> getCdmaSignalStrengths(SignalStrength signalStrength) {
	    return signalStrength.getCellSignalStrengths(CellSignalStrengthCdma.class);
	}
	
	public static void disableStatusBarContrast(Window window) {
	    window.setStatusBarContrastEnforced(false);
	}
	
	public static WindowInsets.Builder newInsetsBuilder() {
	    return new WindowInsets.Builder();
	}
	
	public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
	    builder.setStableInsets(insets);
	}
	
	public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
	    builder.setTappableElementInsets(insets);
	}
	
	public static void startForegroundCompat(ForegroundService service, Notification notification) {
	    // Passes a fixed notification id and a foreground service type of 0, which is
	    // ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE.
	    service.startForeground(65536, notification, 0);
	}
}
