// Stand-in for a compiler-outlined three-string concatenation placed in an IM SDK package.
package com.netease.nimlib.database.a;

public class e_2 {
    public static String f(String a, String b, String c) {
        return a + b + c;
    }
}
