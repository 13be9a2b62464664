/*
 * Final WrapperBase subclass that exposes one shared DEFAULT instance, built through the marker
 * constructor.
 */
package unnamed;

public final class NullableWrapper extends WrapperBase {
    public static final NullableWrapper DEFAULT = new NullableWrapper((DefaultConstructorMarker) null);

    public NullableWrapper(DefaultConstructorMarker marker) {
        super(marker);
    }
}
