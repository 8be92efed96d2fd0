// Stand-in for the IM SDK's collection helpers.
package com.netease.nimlib.m;

import java.util.Collection;

public class f_2 {
    public interface b_2 {
        Object transform(Object value);
    }

    public static boolean c(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean d(Object c) {
        return c instanceof Collection && !((Collection<?>) c).isEmpty();
    }
}
