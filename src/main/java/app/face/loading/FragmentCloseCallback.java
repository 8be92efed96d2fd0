/*
 * Forwards fragment navigation to the hosting FaceLoadingActivity. Back steps the host's WebView
 * back when one exists, and close shows the host's exit dialog with argument 1.
 */
package app.face.loading;

import android.webkit.WebView;

import com.dtf.face.api.IDTFragment;

public final class FragmentCloseCallback implements IDTFragment.ICloseCallBack {
	public final FaceLoadingActivity host;

	public FragmentCloseCallback(FaceLoadingActivity faceLoadingActivity) {
		this.host = faceLoadingActivity;
	}

	@Override
	public final void onBack() {
		WebView webView = this.host.webView;
		if (webView != null) {
			webView.goBack();
		}
	}

	@Override
	public final void onClose() {
		this.host.showExitDialog(1);
	}
}
