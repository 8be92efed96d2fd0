// Stand-in for the face SDK's face attributes.
package com.dtf.toyger.base.algorithm;

public class TGFaceAttr {
    public float confidence;
    public float quality;
}
