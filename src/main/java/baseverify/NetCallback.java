/*
 * Three outcomes of the init request: a local error, a server error, or success with the protocol
 * and two config strings.
 */
package baseverify;

/** The outcome of the init request, as the loading screen takes it. */
public interface NetCallback {
    void onError(String code, String msg);

    void onServerError(String status, String msg);

    void onSuccess(String protocol, String extParams, String wishConfig);
}
