// Stand-in for the face SDK's screen recorder (bare: reached only by dead code).
package wishverify;

import com.dtf.wish.evidence.EvidenceService;

public class s_2 {
    public EvidenceService j;

    public s_2(EvidenceService service, q_2 config) {
        this.j = service;
    }

    public void d() {
    }

    public void g() {
    }
}
