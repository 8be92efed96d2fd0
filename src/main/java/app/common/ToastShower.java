/*
 * Builds and shows a short or long toast with the given text. It first makes the toast with null
 * text and then sets the text. If that throws, it falls back to one makeText call that passes the
 * text directly. On API 24 and 25 it then swaps the toast's internal mTN handler for a
 * ToastCompat.TokenHandler on the main looper, using reflection, before showing the toast.
 */
package app.common;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class ToastShower implements Runnable {
    public final Context context;
    public final boolean longDuration;
    public final String text;

    public ToastShower(Context context, String text, boolean longDuration) {
        this.context = context;
        this.longDuration = longDuration;
        this.text = text;
    }

    @Override
    public final void run() {
        int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast;
        try {
            // Both paths show null text as an empty string, and both use the application context
            // rather than the context given.
            toast = Toast.makeText(context.getApplicationContext(), null, duration);
            toast.setText(text == null ? "" : text);
        } catch (NullPointerException e) {
            toast = Toast.makeText(context.getApplicationContext(), text == null ? "" : text, duration);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 24 and 25, replace the toast's internal handler with a wrapping one
        if (sdkInt >= Build.VERSION_CODES.N && sdkInt < Build.VERSION_CODES.O) {
            try {
                Field tnField = toast.getClass().getDeclaredField("mTN");
                if (tnField != null) {
                    tnField.setAccessible(true);
                    Object tn = tnField.get(toast);
                    if (tn != null) {
                        Field handlerField = tn.getClass().getDeclaredField("mHandler");
                        if (handlerField != null) {
                            handlerField.setAccessible(true);
                            Looper mainLooper = Looper.getMainLooper();
                            handlerField.set(tn, new ToastCompat.TokenHandler(tn, mainLooper));
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // A missing field or denied access is only logged, and the toast is still shown
                // with its own handler.
                Log.e("LogTool", e.getMessage(), e);
            } catch (IllegalAccessException e) {
                Log.e("LogTool", e.getMessage(), e);
            }
        }
        toast.show();
    }
}
