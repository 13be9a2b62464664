/*
 * Enum of four visibility levels, exposing its constants as one cached entries list.
 */
package unnamed;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }
}
