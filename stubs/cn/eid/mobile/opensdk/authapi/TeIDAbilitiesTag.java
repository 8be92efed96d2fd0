// Stand-in for the phone eID SDK's eID ability tags.
package cn.eid.mobile.opensdk.authapi;

public enum TeIDAbilitiesTag {
    SIGN(0x01, "sign"), AUTH(0x02, "auth"), SIGN_AUTH(0x03, "sign+auth");

    private final long index;
    private final String meaning;

    TeIDAbilitiesTag(long index, String meaning) {
        this.index = index;
        this.meaning = meaning;
    }

    public long getIndex() {
        return index;
    }

    public String getMeaning() {
        return meaning;
    }
}
