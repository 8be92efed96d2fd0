// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.session.a;

import android.util.Pair;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;

public class d_2 {
    public static Object d(IMMessage m) {
        return null;
    }

    public static Object g(d_2 d, Pair pair) {
        return null;
    }

    public static Object i(String id) {
        return null;
    }

    public static Object k(IMMessageImpl m) {
        return null;
    }

    public static void m(d_2 d) {}
}
