/*
 * Callback for the exit dialog of FaceLoadingActivity. Cancel ends the owner with the stored
 * action as the error, while OK sets openedSettings and calls the owner's openAppSettings.
 */
package app.face.loading;

import com.dtf.face.api.IDTLoadingFragment;

public final class ExitDialogCallback implements IDTLoadingFragment.IMessageBoxCB {
	public final FaceLoadingActivity owner;
	public final String action;

	public ExitDialogCallback(FaceLoadingActivity faceLoadingActivity, String action) {
		this.owner = faceLoadingActivity;
		this.action = action;
	}

	@Override
	public final void onCancel() {
		this.owner.finishWithError(this.action);
	}

	@Override
	public final void onOK() {
		FaceLoadingActivity owner = this.owner;
		owner.openedSettings = true;
		owner.openAppSettings();
	}
}
