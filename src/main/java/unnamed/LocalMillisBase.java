/*
 * Abstract PartialBase subclass whose subclasses must report their value through getLocalMillis.
 */
package unnamed;

public abstract class LocalMillisBase extends PartialBase {

    private static final long serialVersionUID = 276453175381783L;

    public abstract long getLocalMillis();

}
