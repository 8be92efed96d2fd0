package facadeverify;

/** The result of one gateway request: HTTP status, body (or error message), the request's extra and its URL. */
public interface ResultCallback {
    void onSuccess(int status, String body, Object extra, String url);

    void onError(int status, String msg, Object extra, String url);
}
