/*
 * Defines a prime-field curve y² = x³ + 3 (a = 0, b = 3) with cofactor 1 for Bouncy Castle. It
 * works only in Jacobian coordinates, and builds its field elements as PrimeFieldElement and its
 * points as PrimeCurvePoint.
 */
package com.veltefen.idocr.nfc;

import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;

public class PrimeCurve extends ECCurve.AbstractFp
{
    public static final BigInteger prime = new BigInteger(1, Hex.decode(""));
    public PrimeCurvePoint infinity;

    public PrimeCurve() {
        super(prime);
        // Set after super(prime), since the point needs this curve. Its null coordinates mark it
        // as the point at infinity that getInfinity returns.
        this.infinity = new PrimeCurvePoint(this, null, null);
        this.a = fromBigInteger(ECConstants.ZERO);
        this.b = fromBigInteger(BigInteger.valueOf(3L));
        this.order = new BigInteger(1, Hex.decode(""));
        this.cofactor = BigInteger.valueOf(1L);
        this.coord = COORD_JACOBIAN;
    }

    @Override
    public boolean supportsCoordinateSystem(final int coord) {
        // Because only Jacobian coordinates are accepted, Bouncy Castle does not convert points
        // into another coordinate system.
        return coord == COORD_JACOBIAN;
    }

    @Override
    public int getFieldSize() {
        return PrimeCurve.prime.bitLength();
    }

    @Override
    public ECPoint getInfinity() {
        return this.infinity;
    }

    @Override
    public ECCurve cloneCurve() {
        // A fresh instance is an exact copy, since every parameter comes from the constructor's
        // fixed values.
        return new PrimeCurve();
    }

    @Override
    public ECFieldElement fromBigInteger(final BigInteger bigInteger) {
        return new PrimeFieldElement(bigInteger);
    }

    @Override
    public ECPoint createRawPoint(final ECFieldElement x, final ECFieldElement y, final boolean b) {
        return new PrimeCurvePoint(this, x, y, b);
    }

    @Override
    public ECPoint createRawPoint(final ECFieldElement x, final ECFieldElement y, final ECFieldElement[] zs, final boolean b) {
        return new PrimeCurvePoint(this, x, y, zs, b);
    }
}
