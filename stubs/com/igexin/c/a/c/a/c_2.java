// Bare declaration of a push SDK internal callback that only an uncalled app.naming.LogMessageHelper method reaches.
package com.igexin.c.a.c.a;

public interface c_2 {
    void a(String message);
}
