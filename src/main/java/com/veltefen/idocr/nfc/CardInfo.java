package com.veltefen.idocr.nfc;

/** The card data the eID back end gives back. */
public final class CardInfo {
    public final String text;

    public CardInfo(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
