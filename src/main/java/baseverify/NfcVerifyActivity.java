/*
 * Shows a plain text prompt and puts the NFC adapter in reader mode only while the screen is
 * resumed, handing tags to the shared EidCardReader. The reader reports back through this
 * activity's onFailed and onSuccess. onCreate sets up ReaderState with the app context and the
 * current certifyId before any tag can arrive. A failed read passes the reader's numeric code on
 * as text. A successful read sends a validate request on the calling thread and maps the answer to
 * a final code. Every path leaves through end.
 */
package baseverify;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.widget.TextView;

import app.lang.JsonUtils;
import app.session.FaceVerifyManager;

import com.alipay.face.api.ZIMResponse;
import com.dtf.face.network.model.ZimValidateRes;
import com.veltefen.idocr.nfc.CardReaderBase;
import com.veltefen.idocr.nfc.EidCardReader;
import com.veltefen.idocr.nfc.ReaderState;
import com.veltefen.idocr.sdk.bean.VeltefenResult;

import facadeverify.ResultCallback;
import facenet.FaceVerifyTask;

import java.util.HashMap;

/**
 * The NFC document read: while shown, the phone is in reader mode with EidCardReader. A card read that fails ends
 * the verification with the reader's code; one that succeeds is validated with the server (its appeidCode).
 */
public class NfcVerifyActivity extends Activity implements CardReaderBase.Listener {
    private NfcAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("请将身份证贴近手机背面");
        setContentView(text);
        adapter = NfcAdapter.getDefaultAdapter(this);
        // On a device without NFC, the verification ends at once with Z3003. The reader is then
        // never configured, which is why onResume and onPause check adapter.
        if (adapter == null) {
            end("Z3003", null);
            return;
        }
        ReaderState.appContext = getApplicationContext();
        ReaderState.appId = FaceVerifyManager.getInstance().certifyId;
        EidCardReader.getInstance().listener = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Only NFC-A and NFC-B tags are polled, and the NDEF check is skipped, so a tag goes
            // straight to EidCardReader.
            adapter.enableReaderMode(this, EidCardReader.getInstance(),
                    NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            // Reader mode is tied to a resumed activity, so it is turned off whenever the screen
            // leaves the foreground.
            adapter.disableReaderMode(this);
        }
    }

    @Override
    public void onFailed(int code) {
        end(String.valueOf(code), null);
    }

    @Override
    public void onSuccess(VeltefenResult result) {
        FaceVerifyManager m = FaceVerifyManager.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("certifyId", m.certifyId);
        params.put("appeidCode", result.appeidCode);
        // run() executes the request directly instead of queueing it, so it blocks whichever
        // thread EidCardReader called onSuccess on.
        new FaceVerifyTask("validate", m.networkEnv, m.certifyId, "validate", params, new ResultCallback() {
            @Override
            public void onSuccess(int status, String body, Object extra, String url) {
                ZimValidateRes res = JsonUtils.parseObject(body, ZimValidateRes.class);
                // An unparseable body gives Z1043 and an invalid response passes on the server's
                // Code. A valid response with ValidateResult "PASS" gives ZIMResponse.PASS, and
                // any other result gives its sub code.
                end(res == null ? "Z1043" : !res.isValid() ? res.Code
                        : "PASS".equals(res.ResultObject.ValidateResult) ? ZIMResponse.PASS : res.getRetCodeSub(), null);
            }

            @Override
            public void onError(int status, String msg, Object extra, String url) {
                // Any failure of the request becomes Z1012, carrying the task's message.
                end("Z1012", msg);
            }
        }).run();
    }

    /** Leaves this screen and gives the verification its outcome. */
    private void end(String code, String msg) {
        // Reader and network callbacks can arrive off the main thread, so finishing and reporting
        // are posted to the UI thread.
        runOnUiThread(() -> {
            finish();
            FaceVerifyManager.getInstance().reportErrorAndExit(code, msg);
        });
    }
}
