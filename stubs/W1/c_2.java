// Bare declaration for the file downloader's task implementation (obfuscated): pause lock l, hunter a.
package W1;

public class c_2 implements a_2 {
    public final Object l = new Object();
    public final Hunter a = new Hunter();

    public static class Hunter {
        public void c() {
        }
    }
}
