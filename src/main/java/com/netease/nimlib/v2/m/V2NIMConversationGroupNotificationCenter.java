/*
 * Static registry of conversation group listeners, with a pair of entry points for each event:
 * created, changed, deleted, conversations added and conversations removed. The public a/b
 * overloads check the input, log it and queue a task through b_2.a instead of calling listeners.
 * The public pass-throughs e, f, g, h and i each forward to a private loop that calls the matching
 * listener method on every registered listener.
 */
package com.netease.nimlib.v2.m;

import app.imagesave.DeferredActionRunnable;

import app.web.TaskDispatcher;

import app.util.TaskRunner;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class V2NIMConversationGroupNotificationCenter {
    /**
     * Copy-on-write, so iteration runs over a snapshot that later registrations do not change.
     * Adding the same listener twice keeps one copy and returns false.
     */
    private static final Set<V2NIMConversationGroupListener> a = new CopyOnWriteArraySet();

    /**
     * The a and b overloads are told apart only by parameter type, so a bare null argument needs a
     * cast to compile.
     */
    public static boolean a(V2NIMConversationGroupListener v2NIMConversationGroupListener) {
        return a.add(v2NIMConversationGroupListener);
    }

    public static boolean b(V2NIMConversationGroupListener v2NIMConversationGroupListener) {
        return a.remove(v2NIMConversationGroupListener);
    }

    private static void c(V2NIMConversationGroup v2NIMConversationGroup) {
        Iterator<V2NIMConversationGroupListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onConversationGroupChanged(v2NIMConversationGroup);
        }
    }

    private static void d(V2NIMConversationGroup v2NIMConversationGroup) {
        Iterator<V2NIMConversationGroupListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onConversationGroupCreated(v2NIMConversationGroup);
        }
    }

    /**
     * e forwards to d, which fires onConversationGroupCreated, and g forwards to c, which fires
     * onConversationGroupChanged. The private letters do not match the public ones.
     */
    public static void e(V2NIMConversationGroup v2NIMConversationGroup) {
        d(v2NIMConversationGroup);
    }

    public static void f(String groupId, List list) {
        d(groupId, list);
    }

    public static void g(V2NIMConversationGroup v2NIMConversationGroup) {
        c(v2NIMConversationGroup);
    }

    public static void h(String groupId) {
        b(groupId);
    }

    public static void i(String groupId, List list) {
        c(groupId, list);
    }

    /**
     * The group is logged before the check, so a null group is still recorded and then dropped
     * without queueing.
     */
    public static void a(V2NIMConversationGroup v2NIMConversationGroup) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationGroupNotificationCenter", "onConversationGroupCreated, conversationGroup: " + v2NIMConversationGroup);
        if (v2NIMConversationGroup == null) {
            return;
        }
        com.netease.nimlib.g.b_2.a(new TaskDispatcher(20, v2NIMConversationGroup));
    }

    private static void b(String groupId) {
        Iterator<V2NIMConversationGroupListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onConversationGroupDeleted(groupId);
        }
    }

    private static void c(String groupId, List list) {
        Iterator<V2NIMConversationGroupListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onConversationsRemovedFromGroup(groupId, list);
        }
    }

    private static void d(String groupId, List list) {
        Iterator<V2NIMConversationGroupListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onConversationsAddedToGroup(groupId, list);
        }
    }

    public static void a(String groupId) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationGroupNotificationCenter", "onConversationGroupDeleted, groupId: " + groupId);
        // TextUtils.isEmpty treats null and "" alike, so neither kind of id reaches listeners.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        com.netease.nimlib.g.b_2.a(new TaskRunner(21, groupId));
    }

    public static void b(V2NIMConversationGroup v2NIMConversationGroup) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationGroupNotificationCenter", "onConversationGroupChanged, group: " + v2NIMConversationGroup);
        if (v2NIMConversationGroup == null) {
            return;
        }
        com.netease.nimlib.g.b_2.a(new TaskRunner(20, v2NIMConversationGroup));
    }

    /**
     * Both guards must pass. An empty groupId returns first, and then the list is dropped whenever
     * f_2.c reports true for it.
     */
    public static void b(String groupId, List<String> list) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationGroupNotificationCenter", "onConversationsRemovedFromGroup, groupId: " + groupId + ", conversationIds: " + list);
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (com.netease.nimlib.m.f_2.c(list)) {
            return;
        }
        com.netease.nimlib.g.b_2.a(new DeferredActionRunnable(17, groupId, list));
    }

    /**
     * Unlike the removed case, this goes on only when f_2.d reports true for the list. Each
     * conversation is logged on its own line before the task is queued, and the size log prints
     * null for a null list.
     */
    public static void a(String groupId, List<V2NIMConversation> list) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup start");
        com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup, groupId: " + groupId + ", conversations.size: " + (list != null ? Integer.valueOf(list.size()) : null));
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (com.netease.nimlib.m.f_2.d(list)) {
            for (V2NIMConversation v2NIMConversation : list) {
                com.netease.nimlib.log.c.b.a_2.c("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup, conversation = " + v2NIMConversation);
            }
            com.netease.nimlib.log.c.b.a_2.d("V2NIMConversationGroupNotificationCenter", "onConversationsAddedToGroup end");
            com.netease.nimlib.g.b_2.a(new callbacks.StringListTask(groupId, list, 0));
        }
    }
}
