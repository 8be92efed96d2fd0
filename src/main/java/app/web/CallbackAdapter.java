/*
 * Adapts one captured target object to several callback interfaces, each method forwarding to
 * logic tied to that target. onActivityResult finishes a single-file WebView pick for a
 * FileChooserHelper. insertContent turns content committed by an input method into a content call
 * on a View. Two network callbacks hand their results to static helpers, and transform maps its
 * input through a helper chosen by kind. Only transform reads kind; the other methods assume
 * target has the type they cast it to.
 */
package app.web;

import N.D_2;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.ValueCallback;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;

import java.util.List;

public final class CallbackAdapter implements androidx.activity.result.ActivityResultCallback, Z2.n_2.b_2, com.netease.nimlib.net.a.d.b_2.a_2,
        com.netease.nimlib.m.f_2.b_2, com.netease.nimlib.network.b_2 {
    // Selects which conversion transform() performs.
    public final int kind;
    /**
     * Cast differently per method: a FileChooserHelper, a View, or the helper's first argument,
     * which for kinds 7 and 10 is a List or a Pair.
     */
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        Uri[] uriArr;
        // A picked Uri becomes a one-element array, and no pick (null) sends null to the page. The
        // callback is cleared afterwards so the same WebView request cannot be answered twice.
        Uri uri = (Uri) result;
        FileChooserHelper fileChooserHelper = (FileChooserHelper) this.target;
        ValueCallback valueCallback = fileChooserHelper.filePathCallback;
        if (valueCallback != null) {
            if (uri != null) {
                uriArr = new Uri[]{uri};
            } else {
                uriArr = null;
            }
            valueCallback.onReceiveValue(uriArr);
        }
        fileChooserHelper.filePathCallback = null;
    }

    public boolean insertContent(S.f_2 fVar, int i, Bundle bundle) {
        int i2 = Build.VERSION.SDK_INT;
        // On API 25 or later with bit 1 of the flags set, the first call must succeed, or the
        // content is refused with false. The extras are copied before the parcelable is added, so
        // the caller's Bundle stays unchanged and a null one becomes a fresh Bundle.
        if (i2 >= 25 && (i & 1) != 0) {
            try {
                fVar.a.b();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) fVar.a.e();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        S.f_2.c_2 cVar = fVar.a;
        ClipData clipData = new ClipData(cVar.d(), new ClipData.Item(cVar.a()));
        N.d_2.b_2 bVar;
        // API 31 and later use one builder class and older levels another; both get the same clip,
        // source value 2, the third value and the extras.
        if (i2 >= 31) {
            bVar = new N.d_2.a_2(clipData, 2);
        } else {
            N.d_2.c_2 contentBuilder = new N.d_2.c_2();
            bVar = contentBuilder;
            contentBuilder.a = clipData;
            contentBuilder.b = 2;
        }
        bVar.b(cVar.c());
        bVar.setExtras(bundle);
        // Returns true only when D_2.h returns null for the built content.
        if (D_2.h((View) this.target, bVar.a()) == null) {
            return true;
        }
        return false;
    }

    @Override
    public void onNetworkCheckResult(boolean z3) {
        com.netease.nimlib.push.b_2.b((com.netease.nimlib.push.net.lbs.b_2) this.target, z3);
    }

    @Override
    public void onResponse(String str, int i, Throwable th) {
        com.netease.nimlib.apm.b_2.a((com.netease.nimlib.apm.b_2) this.target, str, i, th);
    }

    @Override
    public Object transform(Object obj) {
        // Kinds 5, 6, 7, 9 and 10 have their own helpers; every other kind, including 0 to 4 and
        // 8, falls to the default helper.
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 5:
                return com.netease.nimlib.biz.c.i.c_2.e((com.netease.nimlib.biz.c.i.c_2) obj2, (MsgDeleteSelfOption) obj);
            case 6:
                return com.netease.nimlib.biz.c.i.l_2.d((com.netease.nimlib.biz.c.i.l_2) obj2,
                        (com.netease.nimlib.push.packet.b.c_2) obj);
            case 7:
                return com.netease.nimlib.j.j_2.c((List) obj2, (IMMessage) obj);
            case 9:
                return com.netease.nimlib.session.a.d_2.g((com.netease.nimlib.session.a.d_2) obj2, (Pair) obj);
            case 10:
                return com.netease.nimlib.session.j_2.c((Pair) obj2, (com.netease.nimlib.v2.k.a.a_2) obj);
            default:
                return com.netease.nimlib.abtest.c_2.g((com.netease.nimlib.abtest.a.a_2) obj2,
                        (com.netease.nimlib.abtest.a.c_2) obj);
        }
    }
}
