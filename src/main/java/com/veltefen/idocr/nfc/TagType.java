package com.veltefen.idocr.nfc;

public enum TagType {
    NFC_ISO_DEP
}
