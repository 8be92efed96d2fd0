package compat.unusedapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public interface UnusedAppService extends IInterface {
    /**
     * The descriptor must match on both sides of the binder, because onTransact checks it.
     */
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

    public static abstract class Stub extends Binder implements UnusedAppService {

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            UnusedAppCallback callback;
            String str = UnusedAppService.DESCRIPTOR;
            // Only codes from 1 through 16777215 check the interface token. Code 1598968902
            // answers with the descriptor without reading anything.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(str);
            }
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            } else if (i != 1) {
                // Every code other than 1 and 1598968902 is passed to Binder.
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                IBinder strongBinder = parcel.readStrongBinder();
                if (strongBinder == null) {
                    callback = null;
                } else {
                    // A callback in this process is used directly. A remote one is wrapped in
                    // Proxy.
                    IInterface queryLocalInterface = strongBinder.queryLocalInterface(UnusedAppCallback.DESCRIPTOR);
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof UnusedAppCallback)) {
                        Proxy proxy = new Proxy();
                        proxy.remote = strongBinder;
                        callback = proxy;
                    } else {
                        callback = (UnusedAppCallback) queryLocalInterface;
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
