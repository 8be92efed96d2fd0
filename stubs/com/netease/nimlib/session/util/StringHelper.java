// Stand-in for an IM SDK string helper (dead code only; mend M9 makes it unused).
package com.netease.nimlib.session.util;

public class StringHelper {
    public static String combine(int value, String prefix) {
        return prefix + value;
    }
}
