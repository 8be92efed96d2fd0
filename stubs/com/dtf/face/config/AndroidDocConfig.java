// Stand-in for the face SDK's document (OCR/NFC) protocol config.
package com.dtf.face.config;

public class AndroidDocConfig {
    public Coll coll;

    public Coll getColl() {
        return coll;
    }
}
