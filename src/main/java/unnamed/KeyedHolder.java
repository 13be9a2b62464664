/*
 * Ties a fixed key to its owner; session stays null until assigned, and every instance shares one
 * registry.
 */
package unnamed;

public final class KeyedHolder {

    public final String key;
    public final HolderOwner owner;
    public HolderSession session;

    public static final SharedRegistry registry = SharedRegistry.getInstance();

    public KeyedHolder(HolderOwner owner, String key) {
        this.key = key;
        this.owner = owner;
    }
}
