// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.conversation.cache;

import java.util.ArrayList;

public class a_2 {
    public static void c(ArrayList list, long time) {}
}
