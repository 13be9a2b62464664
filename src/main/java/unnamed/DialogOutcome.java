/*
 * Two dialog outcomes, with a list of both values built once at class load.
 */
package unnamed;

public enum DialogOutcome {
    CANCEL,
    FINISHED;

    private static final ObservableList2 ENTRIES = EnumMaps.toEntries(values());

    public static ObservableList2 getEntries()
    {
        return ENTRIES;
    }
}
