package unnamed;

/**
 * Data class combining a name and a version.
 */
public final class NameVersion {
    public final String name;
    /**
     * Boxed Integer, so version may be null, unlike a primitive int.
     */
    public final Integer version;

    public NameVersion(String name, Integer version) {
        this.name = name;
        this.version = version;
    }
}
