/*
 * Enum of three coroutine result states, exposing its constants as one cached entries list.
 */
package unnamed;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }
}
