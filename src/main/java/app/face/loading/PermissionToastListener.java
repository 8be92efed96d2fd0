/*
 * UI listener that returns alert texts unchanged, gives fixed close-image values, and shows a
 * temporary permission notice over the activity. onPermissionRequest builds the title and message
 * from custom guide strings, or else from resource templates filled with the joined permission
 * names, app name and plugin name. It colors the view from ConfigStore.guideConfig, adds it over
 * the activity content and hides it after CommonUtils.timeout. It shows nothing and returns false
 * for a null activity, in EKYC mode, or when the toast is switched off.
 */
package app.face.loading;

import app.lang.ConfigStore;
import app.lang.LanguageManager;
import app.session.FaceVerifyManager;
import app.util3.CommonUtils;
import app.ui.RoundOutlineProvider;
import app.ui.WindowUtil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtf.face.api.IDTUIListener;
import com.dtf.face.log.RecordService;

import java.util.List;

import com.dtf.face.verify.R;

public final class PermissionToastListener implements IDTUIListener {
	@Override
	public final String onAlertCancelButton(String alertCancelButton) {
		return alertCancelButton;
	}

	@Override
	public final String onAlertMessage(String alertMessage) {
		return alertMessage;
	}

	@Override
	public final String onAlertOKButton(String alertOKButton) {
		return alertOKButton;
	}

	@Override
	public final String onAlertTitle(String alertTitle) {
		return alertTitle;
	}

	@Override
	public final boolean onIsPageScanCloseImageLeft() {
		return false;
	}

	@Override
	public final int onPageScanCloseImage() {
		return 0;
	}

	/**
	 * Shows a toast view explaining the requested permissions on top of the activity.
	 *
	 * @return true if the toast was shown
	 */
	@Override
	public final boolean onPermissionRequest(Activity activity, List<String> requestList, String scene) {
		if (activity == null) {
			return false;
		} else if (FaceVerifyManager.getInstance().isEkycMode()) {
			// There is no permission to be displayed in EKYC mode
			return false;
		} else if (!CommonUtils.showPermissionToast) {
			return false;
		} else {
			// The app label is read through the manager's context and stays empty if the lookup
			// fails.
			Context context = FaceVerifyManager.getInstance().getContext();
			String tmpAppName = "";

			try {
				PackageManager pm = context.getPackageManager();
				if (pm != null) {
					ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
					tmpAppName = pm.getApplicationLabel(ai).toString();
				}
			} catch (Throwable t) {
				RecordService.getInstance().recordException(t);
			}

			// A custom app name is used only when it is non-empty and at most 10 characters; an
			// 11-character name falls back to the package label.
			String appName = LanguageManager.getGuideString(-1,"authPermissionAPPName", activity);
			if (TextUtils.isEmpty(appName) || (appName.length() > 10)) {
				appName = tmpAppName;
			}

			// Each requested item adds its name and a "、" separator, in audio, camera, screen
			// capture order. The substring calls below drop the last separator, so audio and
			// camera give "<audio>、<camera>". "media_projection" is matched as a plain list entry.
			StringBuilder sb = new StringBuilder();
			if (requestList.contains("android.permission.RECORD_AUDIO")) {
				String audio = LanguageManager.getGuideString(R.string.alipay_face_permission_audio,"authPermissionAudio",activity);
				sb.append(audio).append("、");
			}
			if (requestList.contains("android.permission.CAMERA")) {
				String camera = LanguageManager.getGuideString(R.string.alipay_face_permission_camera, "authPermissionCamera",activity);
				sb.append(camera).append("、");
			}
			if (requestList.contains("media_projection")) {
				String duty = LanguageManager.getGuideString(R.string.alipay_face_permission_screencapture,"authPermissionScreenEvidence",activity);
				sb.append(duty).append("、");
			}

			// Support custom title
			String textTitle = LanguageManager.getGuideString(-1,"authPermissionToastTitle", activity);
			if (TextUtils.isEmpty(textTitle)) {
				// The joined names are the only format argument for the title template.
				textTitle = String.format(activity.getString(R.string.alipay_face_permission_title), sb.substring(0, sb.length() - 1));
			}

			// Support custom copywriting
			String textMsg = LanguageManager.getGuideString(-1,"authPermissionToastMsg",activity);
			if (TextUtils.isEmpty(textMsg)) {
				String plugin = LanguageManager.getGuideString(R.string.alipay_face_permission_plugin,"authPermissionSDKName",activity);
				// The message template receives the plugin name, the app name and the joined
				// names, in that order.
				textMsg = String.format(activity.getString(R.string.alipay_face_permission_msg), plugin, appName, sb.substring(0, sb.length() - 1));
			}

			// Add the toast view on top of the activity content and hide it after a delay
			PermissionToastView permissionToastView = new PermissionToastView(activity, null);
			// The layout is inflated with the toast view as parent and attached to it.
			LayoutInflater.from(activity).inflate(R.layout.face_permission_toast, permissionToastView);
			RelativeLayout l_contentView = permissionToastView.findViewById(R.id.l_contentView);
			if (l_contentView != null) {
				int bgColor = ConfigStore.guideConfig.getPermissionToastBgColor(permissionToastView.getContext(), R.color.dtf_permission_toast_background_color);
				l_contentView.setBackgroundColor(bgColor);

				// The corner radius is 12 dp, and outline clipping is enabled only when the pixel
				// value is positive.
				int radius = WindowUtil.dpToPx(activity, 12.0F);
				if (radius >= 0) {
					l_contentView.setClipToOutline(radius > 0);
					RoundOutlineProvider outlineProvider = new RoundOutlineProvider(radius);
					l_contentView.setOutlineProvider(outlineProvider);
				}
			}
			TextView tv_title = permissionToastView.findViewById(R.id.tv_title);
			TextView tv_msg = permissionToastView.findViewById(R.id.tv_msg);
			if (tv_title != null) {
				int titleColor = ConfigStore.guideConfig.getPermissionToastTitleColor(permissionToastView.getContext(), R.color.dtf_permission_toast_title_color);
				tv_title.setTextColor(titleColor);
				tv_title.setText(textTitle);
			}
			if (tv_msg != null) {
				int msgColor = ConfigStore.guideConfig.getPermissionToastMsgColor(permissionToastView.getContext(), R.color.dtf_permission_toast_msg_color);
				tv_msg.setTextColor(msgColor);
				tv_msg.setText(textMsg);
			}
			// Full width and content height, layered over the existing content with
			// addContentView.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			activity.getWindow().addContentView(permissionToastView, layoutParams);

			long timeout = CommonUtils.timeout;
			// HideViewTask sets the view to GONE after the timeout; the view stays in the window's
			// hierarchy.
			permissionToastView.postDelayed(new HideViewTask(permissionToastView), timeout);
			RecordService.getInstance().recordEvent(2, "showPermission", "title", textTitle, "msg", textMsg);
			return true;
		}
	}
}
