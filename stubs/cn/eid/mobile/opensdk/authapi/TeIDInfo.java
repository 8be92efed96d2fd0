// Stand-in for the phone eID SDK's eID carrier info.
package cn.eid.mobile.opensdk.authapi;

import org.json.JSONObject;

public class TeIDInfo {
    private final String idcarrier;
    private final String serial;

    public TeIDInfo(String idcarrier, String serial) {
        this.idcarrier = idcarrier;
        this.serial = serial;
    }

    public String getIdcarrier() {
        return idcarrier;
    }

    public String toJSONString() {
        return new JSONObject(java.util.Map.of("idcarrier", idcarrier, "serial", serial)).toString();
    }
}
