// Stand-in for the face SDK's screen-recording evidence service (bare: reached only by dead code).
package com.dtf.wish.evidence;

import android.app.Service;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.IBinder;

import wishverify.q_2;
import wishverify.s_2;

public class EvidenceService extends Service {
    public static Object f0;
    public MediaProjection X;
    public Intent Y;
    public int Z;
    public q_2 a0;
    public s_2 b0;

    public void onError(String code, String msg) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
