/*
 * Two channel kinds, each with the string used for it in JSON, plus a list of all constants built
 * once.
 */
package unnamed;

public enum ChannelType {
    CHANNEL("channel"),
    CONTACT("contact");

    /**
     * Built from values() in declaration order; getEntries hands back this same list on every
     * call.
     */
    private static final ObservableList2 ENTRIES =
            EnumMaps.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final String jsonValue;

    ChannelType(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    public static ObservableList2 getEntries() {
        return ENTRIES;
    }

    public final String getJsonValue() {
        return jsonValue;
    }

    public static final class Companion {
        public Companion(SyntheticDefaultsMarker marker) {

        }
    }
}
