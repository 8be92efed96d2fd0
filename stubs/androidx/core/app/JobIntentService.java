// Bare declaration for androidx.core's JobIntentService work item (obfuscated), used by app.util.DateFormatHelper.
package androidx.core.app;

/**
 * A plain class here, whereas AndroidX's JobIntentService is a Service.
 */
public class JobIntentService {
    public interface e_2 {
        android.os.IBinder getBinder();
    }
}
