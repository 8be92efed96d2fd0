// Stand-in for the face SDK's screen capture settings (width, height, then three ints).
package wishverify;

public class q_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
}
