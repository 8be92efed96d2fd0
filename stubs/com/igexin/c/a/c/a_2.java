// Bare declaration of a push SDK internal that only an uncalled app.naming.LogMessageHelper method reaches.
package com.igexin.c.a.c;

public class a_2 {
    public static void a(String first, String second) {}
}
