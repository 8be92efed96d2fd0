// Stand-in for the face SDK's verify facade (only the shared extras map is used).
package com.dtf.face.verify;

import java.util.HashMap;
import java.util.Map;

public final class DTFaceFacade {
    public static Map<String, String> S_EXTRAS = new HashMap<>();

    private DTFaceFacade() {
    }
}
