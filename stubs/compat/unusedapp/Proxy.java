// Bare declaration of androidx.core's AIDL callback proxy (IUnusedAppRestrictionsBackportCallback.Stub.Proxy), named by compat.unusedapp.UnusedAppService.
package compat.unusedapp;

import android.os.IBinder;

public class Proxy implements UnusedAppCallback {
    public IBinder remote;

    public IBinder asBinder() {
        return remote;
    }
}
