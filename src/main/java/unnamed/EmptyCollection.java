/*
 * Shared empty multimap instance built over an empty map with size zero. readResolve turns every
 * deserialized copy back into INSTANCE.
 */
package unnamed;

public class EmptyCollection extends SetMultimapBase {
    private static final long serialVersionUID = 0;
    static final EmptyCollection INSTANCE = new EmptyCollection();

    private EmptyCollection() {
        super(MapFactory.of(), 0, null);
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
