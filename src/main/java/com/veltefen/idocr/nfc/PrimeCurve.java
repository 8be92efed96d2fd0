package com.veltefen.idocr.nfc;

import java.math.BigInteger;

public class PrimeCurve extends EllipticCurve.AbstractPrime
{
    public static final BigInteger prime = new BigInteger(1, HexCodec.decode(""));
    public PrimeCurvePoint infinity;

    public PrimeCurve() {
        super(prime);
        this.infinity = new PrimeCurvePoint(this, null, null);
        this.coefficientA = fromBigInteger(CurveConstants.ZERO);
        this.coefficientB = fromBigInteger(BigInteger.valueOf(3L));
        this.order = new BigInteger(1, HexCodec.decode(""));
        this.cofactor = BigInteger.valueOf(1L);
        this.coordinateSystem = 2;
    }

    @Override
    public boolean supportsCoordinateSystem(final int i) {
        return i == 2;
    }

    @Override
    public int getFieldSize() {
        return PrimeCurve.prime.bitLength();
    }

    @Override
    public CurvePoint getInfinity() {
        return this.infinity;
    }

    @Override
    public EllipticCurve cloneCurve() {
        return new PrimeCurve();
    }

    @Override
    public FieldElement fromBigInteger(final BigInteger bigInteger) {
        return new PrimeFieldElement(bigInteger);
    }

    @Override
    public CurvePoint createPoint(final FieldElement x, final FieldElement y, final boolean b) {
        return new PrimeCurvePoint(this, x, y, b);
    }

    @Override
    public CurvePoint createPointWithZs(final FieldElement x, final FieldElement y, final FieldElement[] zs, final boolean b) {
        return new PrimeCurvePoint(this, x, y, zs, b);
    }
}
