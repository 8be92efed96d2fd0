/*
 * Keeps a static set of AI listeners and fans proxy AI model call results out to them. a(result)
 * does not call listeners itself; it wraps the result in a task for b_2.a. c(result) is the only
 * non-private way into the private loop that calls every registered listener.
 */
package com.netease.nimlib.v2.m;

import app.web.TaskDispatcher;

import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;

import java.util.concurrent.CopyOnWriteArraySet;

public class V2NIMAINotificationCenter {
    /**
     * CopyOnWriteArraySet rejects duplicates and iterates over a snapshot, so adding or removing a
     * listener during a dispatch leaves the running loop unchanged.
     */
    private static final CopyOnWriteArraySet<V2NIMAIListener> a = new CopyOnWriteArraySet<>();

    public static boolean a(V2NIMAIListener v2NIMAIListener) {
        return a.add(v2NIMAIListener);
    }

    public static boolean b(V2NIMAIListener v2NIMAIListener) {
        return a.remove(v2NIMAIListener);
    }

    public static void c(V2NIMAIModelCallResult v2NIMAIModelCallResult) {
        b(v2NIMAIModelCallResult);
    }

    public static void a(V2NIMAIModelCallResult v2NIMAIModelCallResult) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMAINotificationCenter", "onProxyAIModelCall, result: " + v2NIMAIModelCallResult);
        com.netease.nimlib.g.b_2.a(new TaskDispatcher(19, v2NIMAIModelCallResult));
    }

    private static void b(V2NIMAIModelCallResult v2NIMAIModelCallResult) {
        for (V2NIMAIListener v2NIMAIListener : a) {
            v2NIMAIListener.onProxyAIModelCall(v2NIMAIModelCallResult);
        }
    }
}
