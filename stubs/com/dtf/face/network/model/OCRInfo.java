// Stand-in for the face SDK's OCR result of an ID document.
package com.dtf.face.network.model;

public class OCRInfo {
    public String name;
    public String certName;
    public String num;
    public String certNo;
}
