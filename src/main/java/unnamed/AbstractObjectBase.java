/*
 * Abstract base that requires a transform method and fixes toString to the simple class name, '@',
 * and DebugStrings' hex address.
 */
package unnamed;

public abstract class AbstractObjectBase {
    public abstract Object transform(Object data);

    /**
     * Final, so no subclass can replace this format.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        Class<?> myclass = this.getClass();
        builder.append(myclass.getSimpleName());
        builder.append('@');
        builder.append(DebugStrings.getHexAddress(this));
        return builder.toString();
    }
}
