/*
 * Decides where the verify flow goes after a pending step: to the next protocol's screen, doc or
 * face, or to an error exit. The static fields record the latest stage for any caller.
 */
package app.log;

import android.app.Activity;

import app.session.FaceVerifyManager;
import baseverify.VerifyLauncher;

import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.verify.IFlowCheck;

import java.util.Map;

/** The verify flow's step hook: the next protocol step after a "PENDING" one, and the stages the flow reached. */
public final class FlowStepHook implements IFlowCheck {
    /** The last stage marked and when, in ms. */
    public static int stage;
    public static long stageTime;
    public final int type;

    public FlowStepHook(int type) {
        this.type = type;
    }

    public static void mark(int stage) {
        FlowStepHook.stage = stage;
        // Stage and time are shared by all hooks, so the latest mark wins.
        stageTime = System.currentTimeMillis();
    }

    /** Starts the screen of the protocol's next step; with none left, the flow ends with the code it was given. */
    @Override
    public void gotoNextFlow(Activity activity, String code, String msg, Map<String, String> extras) {
        ProtocolContent content = FaceVerifyManager.getInstance().getProtocolContent();
        // nextProtocol is asked first; a false answer or a missing protocol ends the flow with the
        // caller's code and message.
        if (content == null || !content.nextProtocol()) {
            FaceVerifyManager.getInstance().reportErrorAndExit(code, msg);
        } else if (content.getCurrentProtocol() instanceof AndroidDocConfig) {
            VerifyLauncher.startDocVerify(activity, extras);
        } else {
            VerifyLauncher.startFaceVerify(activity, extras);
        }
    }
}
