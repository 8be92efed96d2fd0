/*
 * Five outcomes of a validate call, from plain success to a request for a further verification
 * step with its code.
 */
package callback;

/** The answer of a verification, as the scan page hears it. */
public interface ValidateCallback {
    void onError(String code, String msg);

    void onNextVerify(int code, String msg);

    void onServerError(String code, String msg);

    void onSuccess();

    void onValidateFail(String code, String msg, String data);
}
