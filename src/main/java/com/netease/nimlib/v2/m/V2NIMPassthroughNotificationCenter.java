/*
 * Keeps a static set of passthrough listeners and delivers proxy notifications to them. a(notify)
 * logs the notification, drops null and queues a task through b_2.a. c(notify) is the non-private
 * route to the private loop that calls onProxyNotify on every registered listener.
 */
package com.netease.nimlib.v2.m;

import app.util.TaskRunner;

import com.netease.nimlib.sdk.v2.passthrough.V2NIMPassthroughListener;
import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyNotify;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class V2NIMPassthroughNotificationCenter {
    /**
     * Copy-on-write, so a listener removed mid-dispatch can still receive the notification already
     * being delivered.
     */
    private static final CopyOnWriteArraySet<V2NIMPassthroughListener> a = new CopyOnWriteArraySet<>();

    public static boolean a(V2NIMPassthroughListener v2NIMPassthroughListener) {
        return a.add(v2NIMPassthroughListener);
    }

    public static boolean b(V2NIMPassthroughListener v2NIMPassthroughListener) {
        return a.remove(v2NIMPassthroughListener);
    }

    public static void c(V2NIMProxyNotify v2NIMProxyNotify) {
        b(v2NIMProxyNotify);
    }

    public static void a(V2NIMProxyNotify v2NIMProxyNotify) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMPassthroughNotificationCenter", "onProxyNotify, proxyNotify: " + v2NIMProxyNotify);
        // The log line comes first, so a null notify is still recorded before it is dropped.
        if (v2NIMProxyNotify == null) {
            return;
        }
        com.netease.nimlib.g.b_2.a(new TaskRunner(22, v2NIMProxyNotify));
    }

    private static void b(V2NIMProxyNotify v2NIMProxyNotify) {
        Iterator<V2NIMPassthroughListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onProxyNotify(v2NIMProxyNotify);
        }
    }
}
