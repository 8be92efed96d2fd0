/*
 * Static registry of conversation listeners covering sync progress, conversation creation, change
 * and deletion, unread counts and read times. Each public event method logs and hands work to
 * b_2.a, as a task object or, for the total unread count, as a lambda that calls the private loop
 * itself. The public pass-throughs e, f, h, i, j, k, l and m lead into the other private loops,
 * each of which calls one listener method on every registered listener.
 */
package com.netease.nimlib.v2.m;

import app.web.TaskDispatcher;

import com.netease.lava.nertc.impl.WindowNavColorTask;
import com.netease.nimlib.biz.c.c.j_2;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class V2NIMConversationNotificationCenter {
    /**
     * Copy-on-write: each loop iterates over a snapshot, and a duplicate add returns false without
     * adding.
     */
    private static final CopyOnWriteArraySet<V2NIMConversationListener> a = new CopyOnWriteArraySet<>();

    public static boolean a(V2NIMConversationListener v2NIMConversationListener) {
        return a.add(v2NIMConversationListener);
    }

    public static boolean b(V2NIMConversationListener v2NIMConversationListener) {
        return a.remove(v2NIMConversationListener);
    }

    /**
     * Fires onSyncFinished and is reached through i(). Its partner d() fires onSyncStarted and is
     * reached through k().
     */
    private static void c() {
        Iterator<V2NIMConversationListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onSyncFinished();
        }
    }

    private static void d() {
        Iterator<V2NIMConversationListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onSyncStarted();
        }
    }

    public static void e(List list) {
        c(list);
    }

    public static void f(V2NIMError v2NIMError) {
        b(v2NIMError);
    }

    /**
     * Takes readTime first and swaps the order when calling b(conversationId, readTime). The types
     * differ, so arguments passed in the wrong order do not compile.
     */
    public static void h(long readTime, String conversationId) {
        b(conversationId, readTime);
    }

    public static void i() {
        c();
    }

    public static void j(V2NIMConversation v2NIMConversation) {
        b(v2NIMConversation);
    }

    public static void k() {
        d();
    }

    public static void l(V2NIMConversationFilter v2NIMConversationFilter, int unreadCount) {
        b(v2NIMConversationFilter, unreadCount);
    }

    public static void m(List list) {
        d(list);
    }

    public static void a() {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationNotificationCenter", "onSyncStarted");
        com.netease.nimlib.g.b_2.a(new j_2(4));
    }

    public static void b() {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationNotificationCenter", "onSyncFinished");
        com.netease.nimlib.g.b_2.a(new j_2(3));
    }

    private static void c(List list) {
        Iterator<V2NIMConversationListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onConversationChanged(list);
        }
    }

    private static void d(List list) {
        Iterator<V2NIMConversationListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onConversationDeleted(list);
        }
    }

    public static void a(V2NIMError v2NIMError) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationNotificationCenter", "onSyncFailed, error: " + v2NIMError);
        com.netease.nimlib.g.b_2.a(new callbacks.ErrorTask(v2NIMError, 0));
    }

    private static void b(V2NIMError v2NIMError) {
        Iterator<V2NIMConversationListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onSyncFailed(v2NIMError);
        }
    }

    /**
     * The null check comes before the normal log, so a null conversation leaves only the a_2.f
     * message.
     */
    public static void a(V2NIMConversation v2NIMConversation) {
        if (v2NIMConversation == null) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMConversationNotificationCenter", "onConversationCreated, conversation is null");
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationNotificationCenter", "onConversationCreated, conversation: " + v2NIMConversation);
        com.netease.nimlib.g.b_2.a(new TaskDispatcher(21, v2NIMConversation));
    }

    private static void b(V2NIMConversation v2NIMConversation) {
        Iterator<V2NIMConversationListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onConversationCreated(v2NIMConversation);
        }
    }

    /**
     * The f_2.c guard returns before any logging, so a dropped list leaves no entry here.
     * Otherwise each conversation is logged one by one before the list is queued.
     */
    public static void b(List<V2NIMConversation> list) {
        if (com.netease.nimlib.m.f_2.c(list)) {
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationNotificationCenter", "onConversationChanged start");
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationNotificationCenter", "onConversationChanged, conversationList.size: " + list.size());
        Iterator<V2NIMConversation> it = list.iterator();
        while (it.hasNext()) {
            com.netease.nimlib.log.c.b.a_2.c("V2NIMConversationNotificationCenter", "onConversationChanged, conversation = " + it.next());
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationNotificationCenter", "onConversationChanged end");
        com.netease.nimlib.g.b_2.a(new tasks.ListTask(2, list));
    }

    /**
     * The list parameters differ only in type arguments, which Java erases, so this method and
     * b(List) could not share a name.
     */
    public static void a(List<String> list) {
        if (com.netease.nimlib.m.f_2.c(list)) {
            return;
        }
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationNotificationCenter", "onConversationDeleted, conversationIds: " + list);
        com.netease.nimlib.g.b_2.a(new tasks.ListTask(3, list));
    }

    /**
     * No task class or pass-through is involved: the lambda captures unreadCount and calls b(int)
     * itself.
     */
    public static void a(int unreadCount) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationNotificationCenter", "onTotalUnreadCountChanged, unreadCount: " + unreadCount);
        com.netease.nimlib.g.b_2.a(() -> {
            b(unreadCount);
        });
    }

    /**
     * Neither the filter nor the count is checked; both go into the task as given.
     */
    public static void a(V2NIMConversationFilter v2NIMConversationFilter, int unreadCount) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationNotificationCenter", "onUnreadCountChangedByFilter, filter: " + v2NIMConversationFilter + ", unreadCount: " + unreadCount);
        com.netease.nimlib.g.b_2.a(new WindowNavColorTask(v2NIMConversationFilter, unreadCount, 7));
    }

    private static void b(int unreadCount) {
        Iterator<V2NIMConversationListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onTotalUnreadCountChanged(unreadCount);
        }
    }

    /**
     * conversationId is not checked, so a null or empty id is still queued.
     */
    public static void a(String conversationId, long readTime) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationNotificationCenter", "onConversationReadTimeUpdated, conversationId: " + conversationId + ", readTime: " + readTime);
        com.netease.nimlib.g.b_2.a(new com.netease.lava.nertc.impl.CallbackLongTask(3, conversationId, readTime));
    }

    private static void b(V2NIMConversationFilter v2NIMConversationFilter, int unreadCount) {
        Iterator<V2NIMConversationListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onUnreadCountChangedByFilter(v2NIMConversationFilter, unreadCount);
        }
    }

    private static void b(String conversationId, long readTime) {
        Iterator<V2NIMConversationListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onConversationReadTimeUpdated(conversationId, readTime);
        }
    }
}
