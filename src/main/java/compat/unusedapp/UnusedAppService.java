/*
 * Server side of a Binder service. Stub answers the interface query with the descriptor, and for
 * call code 1 it reads a callback binder and hands it to the owning service. Callers in the same
 * process get their local callback object back, while remote ones are wrapped in a Proxy that
 * holds the binder. For code 1 the Stub casts itself to UnusedAppRestrictionsBackportService$a, so
 * the instance must be that subclass.
 */
package compat.unusedapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public interface UnusedAppService extends IInterface {
    /**
     * Built by replacing each '$' with '.', and checked against the interface token that every
     * call code must carry.
     */
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

    public static abstract class Stub extends Binder implements UnusedAppService {

        @Override
        public final IBinder asBinder() {
            // Stub is itself the Binder, so it returns itself.
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            UnusedAppCallback callback;
            String descriptor = UnusedAppService.DESCRIPTOR;
            // Only call codes (FIRST_CALL_TRANSACTION through LAST_CALL_TRANSACTION) check the
            // interface token. INTERFACE_TRANSACTION answers with the descriptor without reading anything.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            } else if (code != IBinder.FIRST_CALL_TRANSACTION) {
                // Every code other than 1 and INTERFACE_TRANSACTION is passed to Binder.
                return super.onTransact(code, data, reply, flags);
            } else {
                IBinder strongBinder = data.readStrongBinder();
                if (strongBinder == null) {
                    callback = null;
                } else {
                    // queryLocalInterface returns the callback object when it lives in this
                    // process; for a remote binder it returns null and a Proxy is used instead.
                    IInterface localInterface = strongBinder.queryLocalInterface(UnusedAppCallback.DESCRIPTOR);
                    if (localInterface == null || !(localInterface instanceof UnusedAppCallback)) {
                        Proxy proxy = new Proxy();
                        proxy.remote = strongBinder;
                        callback = proxy;
                    } else {
                        callback = (UnusedAppCallback) localInterface;
                    }
                }
                // A null binder skips the call but still returns true.
                if (callback != null) {
                    ((UnusedAppRestrictionsBackportService$a) this).this$0.a(callback);
                }
                return true;
            }
        }
    }
}
