package com.veltefen.idocr.nfc;

import org.bouncycastle.math.ec.ECFieldElement;

import java.math.BigInteger;

/** An element of PrimeCurve's field. */
public class PrimeFieldElement extends ECFieldElement.Fp {
    public PrimeFieldElement(BigInteger x) {
        super(PrimeCurve.prime, x);
    }
}
