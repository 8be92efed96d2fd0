// Stand-in for the location SDK's internal privacy flag setter (called as p_2.a(boolean)).
package com.loc;

public final class p_2 {
    public static volatile boolean agreed;

    public static void a(boolean agree) {
        agreed = agree;
    }
}
