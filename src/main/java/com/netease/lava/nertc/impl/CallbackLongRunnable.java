/*
 * Wraps an NERtcCallback and a long value for later execution. They go to notifyCallbackLong when
 * mode is 0 and to reportCallbackLong for any other mode.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;

public final class CallbackLongRunnable implements Runnable {
  // selects which wrapper call run() makes
  public final int mode;
  public final NERtcCallback callback;
  public final long value;

  /**
   * Mode is not validated; for example, mode 7 behaves exactly like mode 1.
   */
  public CallbackLongRunnable(NERtcCallback callback, long value, int mode) {
    this.mode = mode;
    this.callback = callback;
    this.value = value;
  }

  public final void run() {
    switch (this.mode) {
      case 0: {
        NERtcSinkWrapper.notifyCallbackLong(this.callback, this.value);
        return;
      }
      default: {
        NERtcSinkWrapper.reportCallbackLong(this.callback, this.value);
        return;
      }
    }
  }
}
