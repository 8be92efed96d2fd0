/*
 * Callback for the retry dialog of FaceLoadingActivity. OK ends the owner with the stored action
 * as the error, and cancel does nothing.
 */
package app.face.loading;

import com.dtf.face.api.IDTLoadingFragment;

public final class RetryDialogCallback implements IDTLoadingFragment.IMessageBoxCB {
	public final FaceLoadingActivity owner;
	public final String action;

	public RetryDialogCallback(FaceLoadingActivity faceLoadingActivity, String action) {
		this.owner = faceLoadingActivity;
		this.action = action;
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onOK() {
		this.owner.finishWithError(this.action);
	}
}
