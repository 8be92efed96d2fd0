package com.veltefen.idocr.nfc;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

/** A point of PrimeCurve: BouncyCastle's prime-field point, in the curve's Jacobian coordinates. */
public class PrimeCurvePoint extends ECPoint.Fp {
    public PrimeCurvePoint(ECCurve curve, ECFieldElement x, ECFieldElement y) {
        super(curve, x, y);
    }

    public PrimeCurvePoint(ECCurve curve, ECFieldElement x, ECFieldElement y, boolean withCompression) {
        super(curve, x, y, withCompression);
    }

    public PrimeCurvePoint(ECCurve curve, ECFieldElement x, ECFieldElement y, ECFieldElement[] zs, boolean withCompression) {
        super(curve, x, y, withCompression);
        this.zs = zs;
    }
}
