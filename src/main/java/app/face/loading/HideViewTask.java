package app.face.loading;

import android.view.View;

/**
 * Posted by the permission toast to hide it after CommonUtils.timeout.
 */
public final class HideViewTask implements Runnable {
	public final PermissionToastView toastView;

	public HideViewTask(PermissionToastView permissionToastView) {
		this.toastView = permissionToastView;
	}

	@Override
	public final void run() {
		toastView.setVisibility(View.GONE);
	}
}
