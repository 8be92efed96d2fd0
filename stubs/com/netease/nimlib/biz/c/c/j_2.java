// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration). (the sync started/finished notices it carries have no source here)
package com.netease.nimlib.biz.c.c;

public class j_2 implements Runnable {
    public final int mode;

    public j_2(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {}
}
