// Stand-in for the face SDK's screen recorder audio part (bare: reached only by dead code).
package wishverify;

public class p_2 {
    public p_2(s_2 recorder, q_2 config) {
    }

    public void b() {
    }
}
