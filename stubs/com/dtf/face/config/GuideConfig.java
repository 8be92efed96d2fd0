// Stand-in for the face SDK's guide/permission-toast customisation.
package com.dtf.face.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

public class GuideConfig {
    /** Colours as "#RRGGBB"/"#AARRGGBB"; empty means the resource default. */
    public String permissionToastBgColor;
    public String permissionToastTitleColor;
    public String permissionToastMsgColor;

    public int getPermissionToastBgColor(Context context, int defaultRes) {
        return color(context, permissionToastBgColor, defaultRes);
    }

    public int getPermissionToastTitleColor(Context context, int defaultRes) {
        return color(context, permissionToastTitleColor, defaultRes);
    }

    public int getPermissionToastMsgColor(Context context, int defaultRes) {
        return color(context, permissionToastMsgColor, defaultRes);
    }

    private static int color(Context context, String value, int defaultRes) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return context.getColor(defaultRes);
    }
}
