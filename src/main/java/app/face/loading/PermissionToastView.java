/*
 * RelativeLayout subclass used as the root into which the permission toast layout is inflated.
 */
package app.face.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class PermissionToastView extends RelativeLayout {
	public PermissionToastView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
