// Stand-in for the RTC SDK's callback sink: holds the engine's callback; the statics are the copied tasks' targets.
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.yunxin.lite.model.LiteSDKAudioVolumeInfo;

/**
 * Only the statics reached by the tasks the in-process engine posts forward to the callback
 * (members joining and leaving, their audio starting and stopping, own leave); the rest are
 * reached by no one and stay empty.
 */
public class NERtcSinkWrapper {
    public interface ReportNotifyTask {
        void reportEvent();
    }

    public volatile NERtcCallback callback;

    public NERtcSinkWrapper(NERtcCallback callback) {
        this.callback = callback;
    }

    public static void A(NERtcCallbackEx a, String b, int c, String d) {}

    public static void A0(NERtcCallback a, int b) {}

    public static void A1(NERtcCallbackEx a, int b, String c) {}

    public static void B0(int a, NERtcCallbackEx b, long c) {}

    public static void C(NERtcCallbackEx a) {}

    public static void E(NERtcCallbackEx a, int b, int c, String d) {}

    public static void G0(NERtcCallbackEx a) {}

    public static void I(NERtcCallbackEx a, int b) {}

    public static void K0(NERtcCallback a, int b) {
        a.onLeaveChannel(b);
    }

    public static void L(NERtcCallbackEx a, int b) {}

    public static void M0(NERtcCallbackEx a, int b, String c) {}

    public static void T0(NERtcCallbackEx a, int b) {}

    public static void Y(NERtcCallbackEx a, int b, int c, int d, int e) {}

    public static void b(NERtcCallbackEx a) {}

    public static void b1(NERtcCallbackEx a, long b) {}

    public static void d0(NERtcCallbackEx a) {}

    public static void d1(NERtcCallbackEx a) {}

    public static void deliverIntValue(NERtcCallbackEx a, int b) {}

    public static void deliverLongEvent(NERtcCallbackEx a, long b) {}

    public static void deliverSignal(NERtcCallbackEx a) {}

    public static void dispatchIntValue(NERtcCallbackEx a, int b) {}

    public static void dispatchSignal(NERtcCallbackEx a) {}

    public static void emitSignal(NERtcCallbackEx a) {}

    public static void forwardIntValue(NERtcCallbackEx a, int b) {}

    public static void forwardLongEvent(NERtcCallbackEx a, long b) {}

    public static void forwardSignal(NERtcCallbackEx a) {}

    public static void i1(NERtcCallbackEx a, int b, int c) {}

    public static void j0(NERtcCallbackEx a, int b, int c) {}

    public static void j1(NERtcCallbackEx a, String b, String c) {}

    public static void l0(NERtcCallbackEx a, int b) {}

    public static void n(NERtcCallbackEx a) {}

    public static void n0(NERtcCallback a, long b, int c) {}

    public static void n1(NERtcCallbackEx a, String b, int c, String d) {}

    public static void notifyAudioVolumes(NERtcCallbackEx a, LiteSDKAudioVolumeInfo[] b, long c) {}

    public static void notifyCallbackLong(NERtcCallback a, long b) {
        a.onUserAudioStart(b);
    }

    public static void notifyIntFlag(NERtcCallbackEx a, int b, boolean c) {}

    public static void notifyIntLong(int a, NERtcCallbackEx b, long c) {}

    public static void notifyIntValue(NERtcCallbackEx a, int b) {}

    public static void notifyLongEvent(NERtcCallbackEx a, long b) {}

    public static void notifySignal(NERtcCallbackEx a) {}

    public static void notifyTextWithCode(NERtcCallbackEx a, String b, int c, long d) {}

    public static void notifyUserJoinInfo(NERtcCallback a, long b, NERtcUserJoinExtraInfo c) {
        if (a instanceof NERtcCallbackEx) {
            ((NERtcCallbackEx) a).onUserJoined(b, c);
        } else {
            a.onUserJoined(b);
        }
    }

    public static void notifyUserLeave(NERtcCallback a, long b, int c, NERtcUserLeaveExtraInfo d) {
        if (a instanceof NERtcCallbackEx) {
            ((NERtcCallbackEx) a).onUserLeave(b, c, d);
        } else {
            a.onUserLeave(b, c);
        }
    }

    public static void notifyUserText(NERtcCallbackEx a, long b, String c) {}

    public static void o1(NERtcCallbackEx a, long b) {}

    public static void p(NERtcCallbackEx a, int b, int c) {}

    public static void p1(NERtcCallbackEx a) {}

    public static void publishSignal(NERtcCallbackEx a) {}

    public static void r0(NERtcCallbackEx a, long b) {}

    public static void reportCallbackLong(NERtcCallback a, long b) {
        a.onUserAudioStop(b);
    }

    public static void reportIntFlag(NERtcCallbackEx a, int b, boolean c) {}

    public static void reportIntLong(int a, NERtcCallbackEx b, long c) {}

    public static void reportIntValue(NERtcCallbackEx a, int b) {}

    public static void reportLongEvent(NERtcCallbackEx a, long b) {}

    public static void reportSignal(NERtcCallbackEx a) {}

    public static void s1(NERtcCallbackEx a, LastmileProbeResult b) {}

    public static void t1(NERtcCallbackEx a) {}

    public static void v(NERtcCallbackEx a, int b, int c) {}

    public static void v0(NERtcCallbackEx a, int b, int c, int d, int e) {}

    public static void w(NERtcCallbackEx a, int b) {}

    public static void w1(NERtcCallback a, int b, int c) {}

    public static void y1(NERtcCallbackEx a) {}

    public static void z1(NERtcCallbackEx a, int b, int c, String d) {}

    public static void B(NERtcSinkWrapper a, long b, long c) {}

    public static void C0(NERtcSinkWrapper a, int b) {}

    public static void C1(NERtcSinkWrapper a, NERtcCallbackEx b, long c, int d, int e, boolean f) {}

    public static void D0(NERtcSinkWrapper a, int b, int c, String d) {}

    public static void D1(int a, NERtcSinkWrapper b, String c, String d) {}

    public static void M(NERtcSinkWrapper a, long b) {}

    public static void N0(NERtcSinkWrapper a, int b) {}

    public static void P0(NERtcSinkWrapper a, int b, NERtcCallbackEx c, long d) {}

    public static void Q(NERtcSinkWrapper a, int b) {}

    public static void R(NERtcSinkWrapper a, int b, NERtcCallbackEx c, long d, boolean e) {}

    public static void S0(NERtcSinkWrapper a, int b, int c) {}

    public static void V0(NERtcSinkWrapper a, int b, NERtcCallbackEx c, long d) {}

    public static void W0(NERtcSinkWrapper a, long b, int c, NERtcUserLeaveExtraInfo d) {}

    public static void X0(int a, long b, NERtcSinkWrapper c) {}

    public static void Y0(NERtcSinkWrapper a, int b) {}

    public static void applyIntLong(int a, long b, NERtcSinkWrapper c) {}

    public static void applyIntLongFlag(int a, long b, NERtcSinkWrapper c, boolean d) {}

    public static void applyLongValue(NERtcSinkWrapper a, long b) {}

    public static void d(NERtcSinkWrapper a, NERtcCallbackEx b, int c, int d) {}

    public static void e(NERtcSinkWrapper a, NERtcCallbackEx b, long c, int d, int e, boolean f) {}

    public static void g1(NERtcSinkWrapper a, long b) {}

    public static void handleAudioVolumes(NERtcSinkWrapper a, LiteSDKAudioVolumeInfo[] b, long c) {}

    public static void handleIntFlag(int a, NERtcSinkWrapper b, boolean c) {}

    public static void handleIntLong(int a, long b, NERtcSinkWrapper c) {}

    public static void handleIntLongFlag(int a, long b, NERtcSinkWrapper c, boolean d) {}

    public static void handleIntPairFlag(int a, int b, long c, NERtcSinkWrapper d, boolean e) {}

    public static void handleLongValue(NERtcSinkWrapper a, long b) {}

    public static void handleUserJoinInfo(NERtcSinkWrapper a, long b, NERtcUserJoinExtraInfo c) {}

    public static void handleUserText(NERtcSinkWrapper a, long b, String c) {}

    public static void m(NERtcSinkWrapper a, int b, int c) {}

    public static void p0(NERtcSinkWrapper a, long b, long c) {}

    public static void processIntLong(int a, long b, NERtcSinkWrapper c) {}

    public static void processIntLongFlag(int a, long b, NERtcSinkWrapper c, boolean d) {}

    public static void processIntPairFlag(int a, int b, long c, NERtcSinkWrapper d, boolean e) {}

    public static void processLongValue(NERtcSinkWrapper a, long b) {}

    public static void q(NERtcSinkWrapper a, int b) {}

    public static void recordLongValue(NERtcSinkWrapper a, long b) {}

    public static void refreshLongValue(NERtcSinkWrapper a, long b) {}

    public static void t(int a, NERtcSinkWrapper b, String c, String d) {}

    public static void updateLongValue(NERtcSinkWrapper a, long b) {}

    public static void x0(NERtcSinkWrapper a, int b, NERtcCallbackEx c, long d, boolean e) {}

    public static void y(int a, long b, NERtcSinkWrapper c) {}

    public static void y0(NERtcSinkWrapper a, NERtcCallbackEx b, int c, int d) {}
}
