// Stand-in for the phone eID SDK's engine: serves the eIDs a test/run registers in ENTRIES.
package cn.eid.mobile.opensdk.authapi;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class TeIDAuthEngine {
    /** The eIDs present on this phone. */
    public static final List<TeIDStatus> ENTRIES = new ArrayList<>();
    private static final TeIDAuthEngine INSTANCE = new TeIDAuthEngine();
    private String lastError = "";

    public static TeIDAuthEngine eID_GetInstance(Context context) {
        return INSTANCE;
    }

    public long eID_GeteIDStatusList(ReqParams params, TeIDStatusList out) {
        synchronized (ENTRIES) {
            out.statusList.addAll(ENTRIES);
        }
        if (out.statusList.isEmpty()) {
            lastError = "no eID present";
            return TeIDResultCode.RC_01.getIndex();
        }
        return TeIDResultCode.RC_00.getIndex();
    }

    /** Request code = upper-case hex SHA-256 of issuer|idcarrier, for an eID that has an id carrier. */
    public long eID_GeteIDAppReqCode(TeIDStatus status, StringResult out) {
        if (status == null || status.geteIDInfo() == null || status.geteIDInfo().getIdcarrier() == null) {
            lastError = "eID has no id carrier";
            return TeIDResultCode.RC_02.getIndex();
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((status.getIssuer() + "|" + status.geteIDInfo().getIdcarrier()).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b));
            }
            out.data = sb.toString();
            return TeIDResultCode.RC_00.getIndex();
        } catch (Exception e) {
            lastError = e.toString();
            return TeIDResultCode.RC_02.getIndex();
        }
    }

    public String eID_GetLastError() {
        return lastError;
    }
}
