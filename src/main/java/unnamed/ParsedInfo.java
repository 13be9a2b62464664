/*
 * A base class that holds an ItemInfo and stores, once at construction, the type that info
 * reported. Content is the subclass built from the info alone, and it checks the info with
 * Checks.checkNotNull.
 */
package unnamed;

public abstract class ParsedInfo {
    public final ItemInfo info;
    public final InfoType type;

    public ParsedInfo(ItemInfo info, SyntheticDefaultsMarker syntheticDefaultsMarker) {
        this.info = info;
        this.type = info.getType();
    }

    public static final class Content extends ParsedInfo {
        public Content(ItemInfo info) {
            super(info, null);
            Checks.checkNotNull(info, "info");
        }
    }
}
