// Stand-in for the device-risk and tracking SDK: a device token per certifyId, numbered events into the SDK event log.
package app.device;

import com.dtf.face.log.RecordService;

public final class EventTracker {
    private EventTracker() {
    }

    /** The device token for a verification, "" when there is none. */
    public static String getToken(String certifyId) {
        return certifyId == null ? "" : "dev-" + Integer.toHexString(certifyId.hashCode());
    }

    public static void track(int id, Object value) {
        RecordService.getInstance().recordEvent(1, "track", "id", String.valueOf(id), "value", String.valueOf(value));
    }
}
