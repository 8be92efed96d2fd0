// Stand-in for the phone eID SDK's status of one eID on the phone.
package cn.eid.mobile.opensdk.authapi;

public class TeIDStatus {
    private final String issuer;
    private final TeIDType type;
    private final TeIDAbilitiesTag abilities;
    private final TeIDInfo info;

    public TeIDStatus(String issuer, TeIDType type, TeIDAbilitiesTag abilities, TeIDInfo info) {
        this.issuer = issuer;
        this.type = type;
        this.abilities = abilities;
        this.info = info;
    }

    public String getIssuer() {
        return issuer;
    }

    public TeIDType geteIDType() {
        return type;
    }

    public TeIDAbilitiesTag geteIDAbilitiesTag() {
        return abilities;
    }

    public TeIDInfo geteIDInfo() {
        return info;
    }
}
