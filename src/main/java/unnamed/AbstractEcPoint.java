/*
 * Checks and combines curve points whose x, y and z coordinates are FieldElement values held in
 * the Listener base. isOnCurve reads the curve's two coefficients (curveA, curveB), its
 * coordinate-system code and the point's coordinates, builds both sides of the curve equation for
 * that code and compares them. isValid picks a test by comparing the curve's value e with two
 * CurveConstants values, and otherwise defers to the base class. add returns early on the other
 * point's o() check and hands everything else to h.
 */
package unnamed;

import java.math.BigInteger;

public abstract class AbstractEcPoint extends Listener {
    public AbstractEcPoint(CurveField curve, FieldElement x, FieldElement y) {
        super(curve, x, y);
    }

    @Override
    public final Listener add(Listener point) {
        // When point.o() holds, this point is returned unchanged and h is never called.
        if (point.o()) {
            return this;
        }
        return h(point.d());
    }

    @Override
    public final boolean isValid() {
        FieldElement.Element z;
        CurveField c = a;
        BigInteger q = c.e;
        // Both special branches first require that e() yields a point passing a(); a point failing
        // that check makes them throw instead of returning false.
        if (CurveConstants.c.equals(q)) {
            Listener e = e();
            if (e.a()) {
                return ((FieldElement.Element) e.b).t() != 0;
            }
            throw new IllegalStateException("point not in normal form");
        } else if (CurveConstants.d.equals(q)) {
            Listener e2 = e();
            if (e2.a()) {
                FieldElement y = e2.b;
                ReducingCurve n = (ReducingCurve) c;
                FieldElement z2 = n.n(y.e(c.b));
                // A null from n means no value could be derived, so the point is reported invalid
                // rather than throwing.
                if (z2 == null) {
                    return false;
                }
                if (e2.a()) {
                    z = (FieldElement.Element) y.b(z2).e(e2.n());
                    return z.t() == 0;
                }
                throw new IllegalStateException("point not in normal form");
            }
            throw new IllegalStateException("point not in normal form");
        } else {
            return super.isValid();
        }
    }

    @Override
    public final boolean isOnCurve() {
        CurveField curve = a;
        FieldElement curveA = curve.b;
        FieldElement curveB = curve.c;
        int coord = curve.f;
        FieldElement[] zs = d;
        FieldElement y = c;
        FieldElement x = b;
        // Code 6 has its own equation form and returns from inside this block; codes 0 and 1 share
        // the comparison at the end.
        if (coord == 6) {
            FieldElement z = zs[0];
            boolean zIsOne = z.q();
            // When x.l() holds, the x terms drop out: y.k() is compared with curveB, scaled by
            // z.k() unless z.q() holds.
            if (x.l()) {
                return y.k().equals(!zIsOne ? curveB.b(z.k()) : curveB);
            }
            FieldElement x2 = x.k();
            FieldElement lhs;
            FieldElement rhs;
            if (zIsOne) {
                lhs = y.k().e(y).e(curveA);
                rhs = x2.k().e(curveB);
            } else {
                FieldElement z2 = z.k();
                FieldElement z4 = z2.k();
                lhs = y.e(z).j(y, curveA, z2);
                rhs = x2.c(curveB, z4);
            }
            return lhs.b(x2).equals(rhs);
        }
        FieldElement lhs = y.e(x).b(y);
        // Only codes 0 and 1 get past this check; code 1 rescales lhs by z, curveA by z and curveB
        // by z times z.k(), so the same final comparison serves both codes. The rescaling is
        // skipped when z.q() holds.
        if (coord != 0) {
            if (coord != 1) {
                throw new IllegalStateException("unsupported coordinate system");
            }
            FieldElement z = zs[0];
            if (!z.q()) {
                FieldElement z3 = z.b(z.k());
                lhs = lhs.b(z);
                curveA = curveA.b(z);
                curveB = curveB.b(z3);
            }
        }
        return lhs.equals(x.e(curveA).b(x.k()).e(curveB));
    }

    public AbstractEcPoint(CurveField coord, FieldElement x, FieldElement y, FieldElement[] zs) {
        super(coord, x, y, zs);
    }
}
