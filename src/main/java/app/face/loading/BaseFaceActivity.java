/*
 * Base Activity for the face verification screens. It tracks live instances in ActivityStack,
 * checks camera and audio permissions, and guards against being restored from saved state. Each
 * instance joins the stack in onCreate, and again in onResume if it is missing. It leaves the
 * stack in finish and in onDestroy, and the last one destroyed clears the LanguageManager string
 * caches. checkAndRequestPermissions requests whatever getDeniedPermissions reports, using code
 * 1024. onRequestPermissionsResult then recomputes the denied list and passes it to the
 * onPermissionsChecked hook. onSaveInstanceState always writes a marker that onCreate reads to
 * decide whether to relaunch the app.
 */
package app.face.loading;

import app.lang.DeviceUtil;
import app.lang.LanguageManager;
import app.session.FaceVerifyManager;
import executor.TaskExecutor;
import app.ui.WindowUtil;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.dtf.face.api.IDTUIListener;
import com.dtf.face.log.RecordService;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseFaceActivity extends Activity {

	/**
	 * Shared by the whole process. The first constructor call sets it from
	 * DeviceUtil.getProcessToken, and onCreate compares it with the token again when state is
	 * restored.
	 */
	public static String sessionId = "";
	/**
	 * Read from FaceVerifyManager when the instance is constructed, so later changes on the
	 * manager do not reach an existing activity.
	 */
	public final boolean immersiveMode = FaceVerifyManager.getInstance().immersiveMode;
	public boolean lightStatusBar = true;
	public boolean darkNavBar = false;

	public BaseFaceActivity() {
		if (TextUtils.isEmpty(sessionId)) {
			sessionId = DeviceUtil.getProcessToken();
		}
	}

	/**
	 * Merges the data URI's query parameters into the intent extras, and a query value overwrites
	 * an extra with the same key. For example, no extras and a query of a=1&b=2 give a new Bundle
	 * {a:"1", b:"2"}. Returns null for a null intent, or when there are neither extras nor query
	 * parameters.
	 */
	public static Bundle extractExtrasBundle(Intent intent) {
		if (intent == null) {
			return null;
		} else {
			Bundle bundle = intent.getExtras();

			Uri uri;
			Set<String> params;
			if (bundle == null) {
				uri = intent.getData();
				if (uri != null) {
					params = uri.getQueryParameterNames();
					if ((params != null) && (params.size() > 0)) {
						bundle = new Bundle();

						for (String key : params) {
							if (key != null) {
								bundle.putString(key, uri.getQueryParameter(key));
							}
						}
					}
				}
				return bundle;
			} else {
				uri = intent.getData();
				if (uri != null) {
					params = uri.getQueryParameterNames();
					if ((params != null) && (params.size() > 0)) {
						for (String key : params) {
							if (key != null) {
								bundle.putString(key, uri.getQueryParameter(key));
							}
						}
					}
				}

				return bundle;
			}
		}
	}

	/**
	 * Returns true only when nothing is denied. Otherwise it logs and picks a scene: WISH when a
	 * wish config is set, else OCR when an OCR action exists, else FACE. The custom UI listener
	 * gets the first chance to show permission UI, and the default listener is used when there is
	 * none or it returns false. Then the denied permissions are requested and false is returned.
	 */
	public boolean checkAndRequestPermissions() {
		int androidSdkInt = Build.VERSION.SDK_INT;
		ArrayList<String> deniedList = this.getDeniedPermissions();
		// The listeners get a separate list, so a listener that edits it does not change which
		// permissions are requested below.
		ArrayList<String> requestList = new ArrayList();
		requestList.addAll(deniedList);
		if (deniedList.size() > 0) {
			RecordService.getInstance().recordEvent(2, "androidPermission", "status", "permissions not granted, left size=" + deniedList.size(), "android_sdk", String.valueOf(androidSdkInt));

			IDTUIListener uiListener = FaceVerifyManager.getInstance().uiListener;
			String scene;
			if (FaceVerifyManager.getInstance().wishConfig != null) {
				scene = "WISH";
			} else if (FaceVerifyManager.getInstance().hasOcrAction()) {
				scene = "OCR";
			} else {
				scene = "FACE";
			}
			if ((uiListener == null) || !uiListener.onPermissionRequest(this, requestList, scene)) {
				FaceVerifyManager.getInstance().defaultUIListener.onPermissionRequest(this, requestList, scene);
			}

			// 1024 must match the request code checked in onRequestPermissionsResult, or the
			// result is always treated as not granted.
			this.requestPermissions(deniedList.toArray(new String[0]), 1024);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Builds the wanted list from the needsCamera and needsRecordAudio hooks, which by default ask
	 * for CAMERA only, and keeps those not yet granted.
	 */
	public final ArrayList<String> getDeniedPermissions() {
		ArrayList<String> deniedList = new ArrayList();
		ArrayList<String> permissionList = new ArrayList();
		if (this.needsCamera()) {
			permissionList.add("android.permission.CAMERA");
		}
		if (this.needsRecordAudio()) {
			permissionList.add("android.permission.RECORD_AUDIO");
		}

		for (String permission : permissionList) {
			if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				deniedList.add(permission);
			}
		}

		return deniedList;
	}

	/**
	 * Removes the activity from the stack as soon as it finishes; onDestroy removes it again
	 * later.
	 */
	@Override
	public final void finish() {
		super.finish();
		ActivityStack.instance.remove(this);
	}

	public final void openAppSettings() {
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		Uri uri = Uri.fromParts("package", this.getApplicationContext().getPackageName(), (String)null);
		intent.setData(uri);
		this.startActivity(intent);
	}

	public boolean needsRecordAudio() {
		return false;
	}

	public boolean needsCamera() {
		return true;
	}

	public void onPermissionsChecked(ArrayList<String> deniedList) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FaceVerifyManager.getInstance().setContext(this);
		Window win = this.getWindow();
		WindowUtil.applyWindowFlags(win, immersiveMode, lightStatusBar, darkNavBar);
		// The marker is only present when the activity is recreated from a bundle written by
		// onSaveInstanceState, which always stores "T".
		if (savedInstanceState != null) {
			String finishWithException = savedInstanceState.getString(BaseFaceActivity.InstanceState.SAVEINSTANCE_FINISH_WITH_EXCEPTION);
			if (TextUtils.equals(finishWithException, "T")) {
				// Restored in the same process: restart the app instead of resuming a broken state
				if (sessionId.equals(DeviceUtil.getProcessToken())) {
					try {
						PackageManager pm = this.getPackageManager();
						if (pm != null) {
							Intent intent = pm.getLaunchIntentForPackage(this.getPackageName());
							PendingIntent pendingIntent;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
								// From API level R the PendingIntent is created immutable. Request
								// code Integer.MAX_VALUE with FLAG_CANCEL_CURRENT replaces an
								// earlier pending relaunch that used the same code.
								pendingIntent = PendingIntent.getActivity(this, Integer.MAX_VALUE, intent,
										PendingIntent.FLAG_CANCEL_CURRENT |
												PendingIntent.FLAG_IMMUTABLE);
							} else {
								pendingIntent = PendingIntent.getActivity(this, Integer.MAX_VALUE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
							}
							AlarmManager alarmMgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
							// The launch intent fires about 100 ms later by the wall clock, after
							// this process has been killed.
							alarmMgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
							android.os.Process.killProcess(android.os.Process.myPid());
						}

					} catch (Throwable t) {
						RecordService.getInstance().recordException(t);
					}
					// Also reached when the package manager is null or the relaunch throws, so
					// this branch never continues with the restored state.
					this.finish();
					return;
				}
				// Appending the marker and the token makes sessionId differ from the process
				// token, so later restores in this process skip the relaunch branch.
				sessionId = sessionId + BaseFaceActivity.InstanceState.SAVEINSTANCE_FINISH_WITH_EXCEPTION + DeviceUtil.getProcessToken();
			}
		}

		ActivityStack.instance.activities.add(this);
		// TaskExecutor is enabled and started on every create.
		TaskExecutor.enabled = true;
		TaskExecutor.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityStack.instance.remove(this);
		int size = ActivityStack.instance.activities.size();
		// The LanguageManager caches are cleared only once no tracked activity is left.
		if (size <= 0) {
			LanguageManager.strings = null;
			LanguageManager.localeResources = null;
			LanguageManager.cachedStrings = null;
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantedResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantedResults);
		ArrayList<String> deniedList = this.getDeniedPermissions();
		int androidSdkInt = Build.VERSION.SDK_INT;

		boolean granted;
		// Counts as granted only with request code 1024 and an empty denied list. That list is
		// recomputed from checkSelfPermission rather than read from grantedResults.
		if ((requestCode == 1024) && (deniedList.size() <= 0)) {
			granted = true;
		} else {
			granted = false;
		}

		if (granted) {
			RecordService.getInstance().recordEvent(4, "androidPermission", "status", "permissions granted, after user comfirm, enter sdk", "android_sdk", String.valueOf(androidSdkInt));
		} else {
			RecordService.getInstance().recordEvent(4, "androidPermission", "status", "permissions not granted after user confirm, exit sdk", "android_sdk", String.valueOf(androidSdkInt));
		}

		// Called with the recomputed list whatever the request code or outcome.
		this.onPermissionsChecked(deniedList);
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		CopyOnWriteArrayList<Activity> activityStack = ActivityStack.instance.activities;
		// Adds the activity back when it is missing; the contains check keeps it from being listed
		// twice.
		if (!activityStack.contains(this)) {
			activityStack.add(this);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Written before super, so every saved bundle carries the marker that onCreate reads.
		outState.putString(BaseFaceActivity.InstanceState.SAVEINSTANCE_FINISH_WITH_EXCEPTION, "T");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Flushes recorded events whenever the activity stops.
		RecordService.getInstance().flush(false);
	}

	protected static class InstanceState {
		private static final String SAVEINSTANCE_FINISH_WITH_EXCEPTION = "FINISH_WITH_EXCEPTION";
	}
}
