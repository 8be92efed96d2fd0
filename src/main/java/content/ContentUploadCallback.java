package content;

import app.verify.VerifyTask;

import com.alipay.face.api.ZIMResponse;

/** The scan page's validate listener: every outcome becomes one exit code for sendErrorCode. */
public abstract class ContentUploadCallback extends VerifyTask.CallbackAdapter {
    public abstract void sendErrorCode(String code, String desc);

    @Override
    public void onError(String code, String msg) {
        sendErrorCode(code, msg);
    }

    @Override
    public void onNextVerify(int code, String msg) {
        sendErrorCode(String.valueOf(code), msg);
    }

    @Override
    public void onServerError(String code, String msg) {
        sendErrorCode(code, msg);
    }

    @Override
    public void onSuccess() {
        sendErrorCode(ZIMResponse.PASS, null);
    }

    @Override
    public void onValidateFail(String code, String msg, String data) {
        sendErrorCode(code, msg);
    }
}
