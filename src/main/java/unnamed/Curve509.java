/*
 * Fixed curve definition that passes the constants 509, 11 and 16 to AbstractCurve and adds no
 * behaviour of its own.
 */
package unnamed;

public final class Curve509 extends AbstractCurve {
    public Curve509() {
        super(509, 11, 16);
    }
}
