// Stand-in for the face SDK's engine output.
package com.dtf.toyger.base;

import java.util.HashMap;
import java.util.Map;

public class ToygerBiometricInfo {
    public Map<String, String> extras = new HashMap<>();
}
