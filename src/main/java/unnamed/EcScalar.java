/*
 * Wraps a BigInteger scalar that is checked against the curve's order.
 */
package unnamed;

import java.math.BigInteger;

public final class EcScalar extends Subscription2 {

    public final BigInteger s;

    public EcScalar(BigInteger s, Broker curve) {
        super(true, curve);

        if (s == null) {
            throw new NullPointerException("Scalar cannot be null");
        }
        // Values below EcConstants.ONE, or equal to or above curve.order, throw. The rejected
        // value is never stored.
        if (s.compareTo(EcConstants.ONE) < 0 || s.compareTo(curve.order) >= 0) {
            throw new IllegalArgumentException("Scalar is not in the interval [1, n - 1]");
        }
        this.s = s;
    }
}
