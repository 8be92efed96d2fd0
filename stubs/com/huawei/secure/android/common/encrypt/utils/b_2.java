// Bare declaration of an HMS security-kit log helper that only an uncalled app.naming.LogMessageHelper method reaches.
package com.huawei.secure.android.common.encrypt.utils;

public class b_2 {
    public static void b(String tag, String message) {}
}
