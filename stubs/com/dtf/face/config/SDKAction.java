// Stand-in for the face SDK's SDK action entry.
package com.dtf.face.config;

public class SDKAction {
    public String actionName;
}
