/*
 * Handles the network initialization result for FaceLoadingActivity. Errors are logged and passed
 * to sendErrorCode. On success, the protocol and wish config JSON are parsed, checked and stored
 * in FaceVerifyManager and ConfigStore. The client extension params then set the backup URL
 * preferences and the encryption, frame and file-log flags, and the languages are updated. Without
 * a wish config the Toyger UI starts at once, while wish mode first checks free storage. Any
 * exception while parsing ends with Z1025.
 */
package app.face.loading;

import app.lang.ConfigStore;
import app.lang.LanguageManager;
import app.lang.PreferenceStore;
import app.session.FaceVerifyManager;
import baseverify.NetCallback;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.Coll;
import com.dtf.face.config.FaceConfig;
import com.dtf.face.config.GuideConfig;
import com.dtf.face.config.Protocol;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.config.ToygerExtConfig;
import com.dtf.face.config.Upload;
import com.dtf.face.config.WishConfig;
import com.dtf.face.log.MemoryService;
import com.dtf.face.log.RecordService;

import java.io.File;

public final class NetInitCallback implements NetCallback {
	public final FaceLoadingActivity host;
	public final String bizCode;

	public NetInitCallback(FaceLoadingActivity faceLoadingActivity, String bizCode) {
		this.host = faceLoadingActivity;
		this.bizCode = bizCode;
	}

	@Override
	public final void onError(String code, String msg) {
		// onError and onServerError log under different keys, but both forward the received code
		// unchanged to the host.
		RecordService.getInstance().recordEvent(4, "netInitRes", "netSuccess", "false", "code", String.valueOf(code), "msg", msg);
		this.host.sendErrorCode(code);
	}

	@Override
	public final void onServerError(String status, String msg) {
		RecordService.getInstance().recordEvent(4, "netInitRes", "status", status, "msg", msg);
		this.host.sendErrorCode(status);
	}

	@Override
	public final void onSuccess(String protocolStr, String extParamsStr, String wishConfigStr) {
		FaceLoadingActivity activity = this.host;
		RecordService.getInstance().recordEvent(2, "netInitRes", "netSuccess", "true");

		try {
			RecordService.getInstance().recordEvent(1, "netInitRes", "protocol", protocolStr, "extParams", extParamsStr);
			// The protocol is parsed with the business code and then with the ext params before
			// isValid is checked.
			Protocol protocol = JSON.parseObject(protocolStr, Protocol.class);
			protocol.parse(this.bizCode);
			protocol.parseExtParams(extParamsStr);
			if (!protocol.isValid()) {
				RecordService.getInstance().recordEvent(2, "netInitRes", "parseResult", "false", "protocol", protocolStr);
				activity.sendErrorCode("Z1025");
				return;
			}
			ProtocolContent protocolContent = protocol.protocolContent;
			// Continuing needs at least one of androidClientConfig or docConfig.
			if (protocolContent == null || (protocolContent.androidClientConfig == null && protocolContent.docConfig == null)) {
				RecordService.getInstance().recordEvent(2, "protocolContent", "protocolContent", "null", "protocol", protocolStr);
				activity.sendErrorCode("Z1025");
				return;
			}
			WishConfig wishConfig = JSON.parseObject(wishConfigStr, WishConfig.class);
			// A non-empty code from the wish check aborts with that code.
			String wishErrorCode = ToygerExtConfig.checkWishProtocol(wishConfig, protocol, protocolStr);
			if (!TextUtils.isEmpty(wishErrorCode)) {
				activity.sendErrorCode(wishErrorCode);
				return;
			} else {
				// Wish mode starts with fresh guide and face configs
				if (wishConfig != null) {
					ConfigStore.guideConfig = new GuideConfig();
					ConfigStore.faceConfig = new FaceConfig();
				}

				// Assigned even when null, so a wish config from an earlier session does not stay
				// active.
				FaceVerifyManager.getInstance().wishConfig = wishConfig;
				FaceVerifyManager.getInstance().setProtocol(protocol);
				ToygerExtConfig.checkProtocol();
				// A true result stops here without starting the UI.
				if (FaceLoadingActivity.checkProguardClasses(activity)) {
					return;
				}
				MemoryService.getInstance().init();
				FaceLoadingActivity.prepareModels(activity);
				AndroidClientConfig androidClientConfig;
				androidClientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
				boolean needFileLog = false;
				if ((androidClientConfig != null) && (androidClientConfig.clientExtParams != null)) {
					// When clientExtParams exist, each key is written on every init, as null when
					// absent, so a value from an earlier init is replaced.
					if (androidClientConfig.clientExtParams.containsKey("NEED_BACKUP_URL")) {
						PreferenceStore.put("NEED_BACKUP_URL", androidClientConfig.clientExtParams.getString("NEED_BACKUP_URL"));
					} else {
						PreferenceStore.put("NEED_BACKUP_URL", null);
					}
				}

				if ((androidClientConfig != null) && (androidClientConfig.clientExtParams != null)) {
					if (androidClientConfig.clientExtParams.containsKey("USE_BACKUP_DOMAIN_WHEN_TIMEOUT")) {
						PreferenceStore.put("USE_BACKUP_DOMAIN_WHEN_TIMEOUT", androidClientConfig.clientExtParams.getString("USE_BACKUP_DOMAIN_WHEN_TIMEOUT"));
					} else {
						PreferenceStore.put("USE_BACKUP_DOMAIN_WHEN_TIMEOUT", null);
					}
				}

				// Encryption, frame and log settings are applied only when a coll config exists.
				// Encryption stays on unless the upload config sets encryptionDegrade.
				if ((androidClientConfig != null) && (androidClientConfig.getColl() != null)) {
					Upload uploadConfig = androidClientConfig.getUpload();
					if (uploadConfig != null) {
						FaceVerifyManager.getInstance().encryptionEnabled = !uploadConfig.encryptionDegrade;
						boolean enable = uploadConfig.chameleonFrameEnable;
						FaceVerifyManager.getInstance().chameleonFrameEnable = enable;
					}
                    /* 是否开启日志上传? */
					try {
						// LOG_UPLOAD from the ext params wins over coll.logUpload, and only the
						// value 1 turns file logging on. For example, LOG_UPLOAD absent with
						// coll.logUpload 1 gives true, but LOG_UPLOAD 0 with coll.logUpload 1
						// gives false.
						androidClientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
						Integer logUpload;
						if (androidClientConfig != null && androidClientConfig.clientExtParams != null) {
							logUpload = androidClientConfig.clientExtParams.getInteger("LOG_UPLOAD");
							Coll coll = androidClientConfig.getColl();
							if ((logUpload == null) && (coll != null)) {
								logUpload = coll.logUpload;
							}
							if ((logUpload != null) && (logUpload == 1)) {
								needFileLog = true;
							}
						}

						// The flag is set before initLogEnv so the log environment is built with
						// it.
						RecordService.NEED_FILE_LOG = needFileLog;
						RecordService.getInstance().initLogEnv();
					} catch (Throwable t) {
						RecordService.getInstance().recordException(t);
					}
				}

				LanguageManager.updateLanguages(activity);
				SgomInfoManager.updateSgomInfo(2030369949, null);
				RecordService.getInstance().recordEvent(2, "netInitRes", "parseResult", "true");
				// Sessions without a wish config start the UI here; wish sessions fall through to
				// the storage check.
				if (wishConfig == null) {
					activity.initToygerUi();
					return;
				}
			}
		} catch (Exception e) {
			RecordService.getInstance().recordEvent(2, "netInitRes", "parseSuccess", "false", "protocol", protocolStr, "msg", RecordService.getStackTraceString(e));
			activity.sendErrorCode("Z1025");
			return;
		}
		// Wish mode needs at least 100 MB of free internal storage
		long availableSize = 100L;
		try {
			try {
				File dataPathFile = Environment.getDataDirectory();
				// Two divisions by 1024 turn bytes into whole MB: 150,000,000 bytes give 143 and
				// pass. If the query throws, the default of 100 still passes the check below.
				availableSize = new StatFs(dataPathFile.getPath()).getAvailableBytes() / 1024L / 1024L;
			} catch (Throwable t) {
				// keep the default size when the data directory can't be queried
			}
			if (availableSize < 100L) {
				// Below the limit the session ends with Z1034 and the UI is not started.
				activity.sendErrorCode("Z1034");
				return;
			}
			activity.initToygerUi();
			return;
		} catch (Exception e) {
			RecordService.getInstance().recordEvent(2, "netInitRes", "parseSuccess", "false", "protocol", protocolStr, "msg", RecordService.getStackTraceString(e));
			activity.sendErrorCode("Z1025");
		}
	}
}
