// Stand-in for the phone eID SDK's result codes.
package cn.eid.mobile.opensdk.authapi;

public enum TeIDResultCode {
    RC_00(0), RC_01(1), RC_02(2);

    private final long index;

    TeIDResultCode(long index) {
        this.index = index;
    }

    public long getIndex() {
        return index;
    }
}
