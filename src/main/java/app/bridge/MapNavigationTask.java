/*
 * Shows a bottom sheet that offers driving directions to a fixed point in whichever of three map
 * apps is installed, each looked up by package name. Each installed app gets a button on the
 * inflated layout, bound through owner.bindButton to a URI built from the stored latitude and
 * longitude together with the sheet. If none is installed, a toast is shown and no sheet is built.
 * A fourth button dismisses the sheet through DialogDismissListener.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.common.PackageInstallChecker;
import app.common.ToastCompat;
import app.location.GcjCoordinateConverter;

import com.amap.api.location.DPoint;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.agreement.DialogDismissListener;

public final class MapNavigationTask implements Runnable {

    public final WebViewJsBridge owner;
    public final double latitude;
    public final double longitude;

    public MapNavigationTask(WebViewJsBridge owner, double latitude, double longitude) {
        this.owner = owner;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public final void run() {
        // The bridge's activity serves as the context for the package checks, theming, inflation
        // and the toast.
        Context context = owner.activity;
        boolean isGD = PackageInstallChecker.isPackageInstalled(context, "com.autonavi.minimap");
        boolean isBD = PackageInstallChecker.isPackageInstalled(context, "com.baidu.BaiduMap");
        boolean isTX = PackageInstallChecker.isPackageInstalled(context, "com.tencent.map");
        if ((!isGD) && (!isBD) && (!isTX)) {
            ToastCompat.showToast(context, "请安装地图软件");
            return;
        }
        TypedValue  value = new TypedValue();
        Resources.Theme  theme = context.getTheme();
        int  dialogTheme = 0 ;
        // Takes the dialog theme from the current theme attribute when it resolves to a resource,
        // and otherwise falls back to the fixed style id.
        if ( theme.resolveAttribute(2130968692,  value, true) ) {

            dialogTheme =  value.resourceId;
        } else {

              dialogTheme =  2131886646;
        }

        BottomSheetDialog sheet = new BottomSheetDialog(context, dialogTheme);

         sheet.e0 = true;


        sheet.f0 = true;
        sheet.k0 = new BottomSheetDialog.a(sheet);
         sheet.d().s(1);
         sheet.i0 = sheet.getContext().getTheme().obtainStyledAttributes(new int[]{2130969006}).getBoolean(0, false);


        // Inflated with no parent; the sheet becomes its container at setContentView below.
        View view = LayoutInflater.from(context).inflate(2131492921, null);

        // Buttons for apps that are not installed get no listener from this method.
        if (isGD) {
            String url = "amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dev=1&sourceApplication=" + context.getPackageName();
            Intrinsics.checkNotNull(view);
            owner.bindButton(view, 2131296350, url,sheet);
        }

        if (isBD) {
            String url = "baidumap://map/direction?origin=我的位置&destination=name:终点|latlng:" + latitude + "," + longitude + "&coord_type=wgs84&mode=transit&sy=3&index=0&target=1&mode=driving&src=" + context.getPackageName();
            Intrinsics.checkNotNull(view);
            owner.bindButton(view, 2131296352, url, sheet);
        }

        if (isTX) {
             // Only the third app's URI gets converted coordinates; the other two pass the raw
             // values, and the second one labels them wgs84.
             DPoint gcj = GcjCoordinateConverter.gcjOffset(latitude, longitude);
            String url = "qqmap://map/routeplan?type=drive&tocoord=" + gcj.getLatitude() + "," + gcj.getLongitude();
            Intrinsics.checkNotNull(view);
            owner.bindButton(view, 2131296366, url, sheet);
        }


        ((Button) view.findViewById(2131296354)).setOnClickListener(new DialogDismissListener(3, sheet));


        sheet.setContentView(view);

        sheet.show();
    }
}
