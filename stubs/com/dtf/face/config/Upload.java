// Stand-in for the face SDK's upload settings of a protocol.
package com.dtf.face.config;

public class Upload {
    public boolean photinusVideo;
    public boolean enableSmoothTransition;
    public boolean chameleonFrameEnable;
    public boolean encryptionDegrade;
    public int photinusType;
}
