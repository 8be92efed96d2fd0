// Stand-in for the face SDK's multi-step flow hook.
package com.dtf.face.verify;

import android.app.Activity;

import java.util.Map;

public interface IFlowCheck {
    void gotoNextFlow(Activity activity, String code, String msg, Map<String, String> extras);
}
