/*
 * Reports an API call's outcome by sending the stored Message to the host activity's handler. On
 * error, arg1 is set to 1 before sending; on success the message goes out as given.
 */
package app.face.loading;

import android.os.Message;

import com.dtf.face.network.APICallback;

public final class MessageCallback implements APICallback {
	public final FaceLoadingActivity host;
	public final Message message;

	public MessageCallback(FaceLoadingActivity faceLoadingActivity, Message message) {
		this.host = faceLoadingActivity;
		this.message = message;
	}

	@Override
	public final void onError(String code, String msg, String detail) {
		this.message.arg1 = 1;
		this.host.handler.sendMessage(this.message);
	}

	@Override
	public final void onSuccess(Object result) {
		String outcome = (String) result;
		this.host.handler.sendMessage(this.message);
	}
}
