// Stand-in for the face SDK's network result callback.
package com.dtf.face.network;

public interface APICallback<T> {
    void onSuccess(T result);

    void onError(String code, String msg, String extra);
}
