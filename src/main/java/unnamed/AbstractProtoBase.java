/*
 * Abstract base that passes null and zero to the StubBase constructor and defines an UNSET_VALUE
 * constant of zero.
 */
package unnamed;

public abstract class AbstractProtoBase extends StubBase implements StubInterface {

    public static final int UNSET_VALUE;

    static {
        UNSET_VALUE = 0;
    }

    protected AbstractProtoBase() {
        super(null, 0);
    }
}
