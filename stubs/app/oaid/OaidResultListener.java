// Stand-in for the OAID SDK's getter callback: one of the two is called per request.
package app.oaid;

public interface OaidResultListener {
    void onResult(String oaid);

    void onError(Exception error);
}
