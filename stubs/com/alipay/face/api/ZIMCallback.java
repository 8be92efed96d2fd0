// Stand-in for the face SDK's verify-result callback interface.
package com.alipay.face.api;

public interface ZIMCallback {
    /** Called once on the main thread with the outcome; the return value is ignored. */
    boolean response(ZIMResponse response);
}
