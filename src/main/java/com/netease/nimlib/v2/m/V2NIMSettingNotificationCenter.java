/*
 * Static registry of setting listeners that reports changes to team and peer-to-peer message mute
 * modes. The two public a overloads log a fixed event name and queue a task through b_2.a that
 * carries all their arguments. c and d forward to the private b overloads, which call the matching
 * listener method on every registered listener.
 */
package com.netease.nimlib.v2.m;

import app.web.ActionRunnable;

import com.netease.nimlib.sdk.v2.setting.V2NIMSettingListener;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class V2NIMSettingNotificationCenter {
    /**
     * Iteration runs over a copy-on-write snapshot, and registering the same listener twice keeps
     * one entry.
     */
    private static final CopyOnWriteArraySet<V2NIMSettingListener> a = new CopyOnWriteArraySet<>();

    public static boolean a(V2NIMSettingListener v2NIMSettingListener) {
        return a.add(v2NIMSettingListener);
    }

    public static boolean b(V2NIMSettingListener v2NIMSettingListener) {
        return a.remove(v2NIMSettingListener);
    }

    public static void c(String accountId, V2NIMP2PMessageMuteMode v2NIMP2PMessageMuteMode) {
        b(accountId, v2NIMP2PMessageMuteMode);
    }

    public static void d(String teamId, V2NIMTeamType v2NIMTeamType, V2NIMTeamMessageMuteMode v2NIMTeamMessageMuteMode) {
        b(teamId, v2NIMTeamType, v2NIMTeamMessageMuteMode);
    }

    /**
     * No argument is checked or logged here; null ids or modes go into the task as they are.
     */
    public static void a(String teamId, V2NIMTeamType v2NIMTeamType, V2NIMTeamMessageMuteMode v2NIMTeamMessageMuteMode) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMSettingNotificationCenter", "onTeamMessageMuteModeChanged");
        com.netease.nimlib.g.b_2.a(new androidx.emoji2.text.g_2(teamId, v2NIMTeamType, v2NIMTeamMessageMuteMode, 8));
    }

    private static void b(String teamId, V2NIMTeamType v2NIMTeamType, V2NIMTeamMessageMuteMode v2NIMTeamMessageMuteMode) {
        Iterator<V2NIMSettingListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onTeamMessageMuteModeChanged(teamId, v2NIMTeamType, v2NIMTeamMessageMuteMode);
        }
    }

    /**
     * Only the event name is logged, not the account or the mode, and neither is checked before
     * queueing.
     */
    public static void a(String accountId, V2NIMP2PMessageMuteMode v2NIMP2PMessageMuteMode) {
        com.netease.nimlib.log.c.b.a_2.d("V2NIMSettingNotificationCenter", "onP2PMessageMuteModeChanged");
        com.netease.nimlib.g.b_2.a(new ActionRunnable(18, accountId, v2NIMP2PMessageMuteMode));
    }

    private static void b(String accountId, V2NIMP2PMessageMuteMode v2NIMP2PMessageMuteMode) {
        Iterator<V2NIMSettingListener> it = a.iterator();
        while (it.hasNext()) {
            it.next().onP2PMessageMuteModeChanged(accountId, v2NIMP2PMessageMuteMode);
        }
    }
}
