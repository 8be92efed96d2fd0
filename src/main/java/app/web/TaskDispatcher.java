/*
 * Wraps one of many small actions in a Runnable so it can be posted and run later; taskId picks
 * the action and target is the object it works on. Cases 0 to 21 each cast target to their own
 * type, and any other taskId falls through to the default. A mismatched pair therefore makes run
 * throw ClassCastException. Most cases release resources, wake a waiting thread or pass target to
 * a static method; case 18 replays buffered log entries and the push token to a listener.
 */
package app.web;

import android.webkit.ValueCallback;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.WrapEGLTextureHelper;
import com.netease.lava.webrtc.WrapTextureBufferImpl;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.yunxin.lite.audio.LavaAudioDeviceManager;
import com.netease.yunxin.lite.video.render.LiteSurfaceView;
import com.netease.yunxin.lite.video.render.LiteTextureView;

import app.logging.EventCallback;
import app.logging.LogTool;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import m.a0_2;

public final class TaskDispatcher implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskDispatcher(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    // Runs the action selected by taskId against target.
    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // A null callback is skipped. Otherwise the callback is always handed null as its
                // value.
                ValueCallback valueCallback = (ValueCallback) this.target;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(null);
                    break;
                }
                break;
            case 1:
                SideSheetBehavior.c_2 tracker = (SideSheetBehavior.c_2) this.target;
                // b is cleared before either branch is tested, whatever the outcome.
                tracker.b = false;
                SideSheetBehavior behavior = tracker.this$0;
                V.c_2 dragHelper = behavior.d0;
                if (dragHelper != null && dragHelper.f()) {
                    // tracker.a is called with its stored a when d0 exists and f() returns true. x
                    // runs only when that test fails and c0 equals 2. Otherwise nothing more
                    // happens.
                    tracker.a(tracker.a);
                    break;
                } else if (behavior.c0 == 2) {
                    behavior.x(tracker.a);
                    break;
                }
                break;
            case 2:
                H1.k_2 delegate = (H1.k_2) this.target;
                boolean popupShowing = delegate.h.isPopupShowing();
                // t is called before m is updated, so while t runs, m still holds the previous
                // popup state.
                delegate.t(popupShowing);
                delegate.m = popupShowing;
                break;
            case 3:
                ComponentActivity.c_2 componentHelper = (ComponentActivity.c_2) this.target;
                Intrinsics.checkNotNullParameter(componentHelper, "this$0");
                Runnable runnable = componentHelper.W;
                if (runnable != null) {
                    // The stored runnable runs once and is then cleared, so a later dispatch finds
                    // nothing to run. If run() throws, W stays set.
                    runnable.run();
                    componentHelper.W = null;
                    break;
                }
                break;
            case 4:
                ((VideoFrame.I420Buffer) this.target).release();
                break;
            case 5:
                ((CountDownLatch) this.target).countDown();
                break;
            case 6:
                // Cases 6 to 13 and 19 to 21 each hand target to a static method of the class
                // named in the call.
                SurfaceTextureHelper.g((SurfaceTextureHelper) this.target);
                break;
            case 7:
                WrapEGLTextureHelper.a((WrapEGLTextureHelper) this.target);
                break;
            case 8:
                WrapTextureBufferImpl.a((ByteBuffer) this.target);
                break;
            case 9:
                com.netease.nimlib.apm.event.a_2.o((com.netease.nimlib.apm.event.a_2) this.target);
                break;
            case 10:
                com.netease.nimlib.push.c.e_2.c((com.netease.nimlib.push.c.d_2) this.target);
                break;
            case 11:
                com.netease.nimlib.push.net.lbs.c_2.d((com.netease.nimlib.push.net.lbs.c_2) this.target);
                break;
            case 12:
                com.netease.nimlib.session.a.d_2.m((com.netease.nimlib.session.a.d_2) this.target);
                break;
            case 13:
                LavaAudioDeviceManager.b((LavaAudioDeviceManager) this.target);
                break;
            case 14:
                ((LiteSurfaceView) this.target).release();
                break;
            case 15:
                ((LiteTextureView) this.target).release();
                break;
            case 16:
                ((Toolbar) this.target).o();
                break;
            case 17:
                ((a0_2) this.target).c(false);
                break;
            case 18:
                EventCallback listener = (EventCallback) this.target;
                // A null listener throws here, before either buffer is read or cleared.
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // Buffered entries are replayed in insertion order, messages through onEvent and
                // clicks through onNotify. Each list is cleared afterwards so the same
                // listener is not given them twice. The listener must not add to these lists while
                // being called, or the iterator throws ConcurrentModificationException.
                ArrayList<Map<String, Object>> messages = LogTool.pendingMessages;
                if (!messages.isEmpty()) {
                    Iterator<Map<String, Object>> it = messages.iterator();
                    while (it.hasNext()) {
                        listener.onEvent(it.next());
                    }
                    // The list is cleared only after every entry was delivered. If onEvent throws,
                    // the list stays intact and a later dispatch replays it in full.
                    messages.clear();
                }
                ArrayList<Map<String, Object>> clicks = LogTool.pendingClicks;
                if (!clicks.isEmpty()) {
                    Iterator<Map<String, Object>> it = clicks.iterator();
                    while (it.hasNext()) {
                        listener.onNotify(it.next());
                    }
                    clicks.clear();
                }
                String pushToken = LogTool.pushToken;
                // The push token is passed on only when it is non-null and not blank.
                if (pushToken != null && !StringsKt.isBlank(pushToken)) {
                    // Sent after both replays, so the listener sees the buffered entries before
                    // the client id.
                    listener.onClientId(LogTool.pushToken);
                    break;
                }
                break;
            case 19:
                com.netease.nimlib.v2.m.V2NIMAINotificationCenter.c((V2NIMAIModelCallResult) this.target);
                break;
            case 20:
                com.netease.nimlib.v2.m.V2NIMConversationGroupNotificationCenter.e((V2NIMConversationGroup) this.target);
                break;
            case 21:
                com.netease.nimlib.v2.m.V2NIMConversationNotificationCenter.j((V2NIMConversation) this.target);
                break;
            default:
                ((wishverify.h_2) this.target).d();
                break;
        }
    }
}
