// Stand-in for compiler-outlined string concatenation helpers placed in an IM SDK package.
package com.netease.nimlib.session.a;

public class k_2 {
    public static String e(int value, String prefix) {
        return prefix + value;
    }

    public static String g(String a, String b) {
        return a + b;
    }

    public static String r(String a, String b) {
        return a + b;
    }

    public static StringBuilder j(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder l(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder m(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
