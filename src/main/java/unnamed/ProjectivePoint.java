/*
 * Base for elliptic-curve points that carry extra Z coordinates, built on Listener. Addition
 * treats an infinity operand as the identity and otherwise defers to addUnchecked. The
 * curve-equation check scales the curve coefficients by powers of Z to match the curve's
 * coordinate system before comparing both sides.
 */
package unnamed;

public abstract class ProjectivePoint extends Listener {
   public ProjectivePoint(CurveField curve, FieldElement x, FieldElement y) {
      super(curve, x, y);
   }

   public ProjectivePoint(CurveField curve, FieldElement x, FieldElement y, FieldElement[] zs) {
      super(curve, x, y, zs);
   }

   @Override
   public final Listener add(Listener other) {
      Listener result;
      // Adding the point at infinity leaves this point unchanged, so it is returned as is.
      if (other.isInfinity()) {
         result = this;
      } else {
         result = this.addUnchecked(other);
      }

      return result;
   }

   @Override
   public final boolean isOnCurve() {
      if (!this.isNormalized()) {
         throw new IllegalStateException("point not in normal form");
      } else {
         return this.normalize().isOne();
      }
   }

   @Override
   public final boolean satisfiesCurveEquation() {
      CurveField curve = this.curve;
      FieldElement a = curve.coefficientA;
      FieldElement b = curve.coefficientB;
      FieldElement lhs = this.y.square();
      int coordinateSystem;
      if (curve == null) {
         coordinateSystem = 0;
      } else {
         coordinateSystem = curve.coordinateSystem;
      }

      // Scales the coefficients by powers of Z for projective and Jacobian coordinates.
      if (coordinateSystem != 0) {
         FieldElement[] zs = this.zs;
         if (coordinateSystem != 1) {
            if (coordinateSystem != 2 && coordinateSystem != 3 && coordinateSystem != 4) {
               throw new IllegalStateException("unsupported coordinate system");
            }

            // Systems 2 to 4 use y² = x³ + a·Z⁴·x + b·Z⁶, so a and b are scaled by Z⁴ and Z⁶.
            FieldElement z = zs[0];
            // With Z equal to zero the coefficients stay unscaled.
            if (!z.isZero()) {
               FieldElement zSquared = z.square();
               FieldElement zFourth = zSquared.square();
               FieldElement zSixth = zSquared.multiply(zFourth);
               a = a.multiply(zFourth);
               b = b.multiply(zSixth);
            }
         } else {
            // System 1 uses y²·Z = x³ + a·Z²·x + b·Z³, so the left side also gains a factor Z.
            FieldElement z = zs[0];
            if (!z.isZero()) {
               FieldElement zSquared = z.square();
               FieldElement zCubed = z.multiply(zSquared);
               lhs = lhs.multiply(z);
               a = a.multiply(zSquared);
               b = b.multiply(zCubed);
            }
         }
      }

      FieldElement x = this.x;
      // Evaluates (x² + a)·x + b, that is x³ + a·x + b with the scaled a and b.
      FieldElement rhs = x.square().add(a).multiply(x).add(b);
      return lhs.equals(rhs);
   }
}
