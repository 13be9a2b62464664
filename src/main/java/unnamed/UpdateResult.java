/*
 * Three update outcomes, with a shared list of every constant built once from values().
 */
package unnamed;

public enum UpdateResult {
    FAILED,
    SUCCESS,
    NEEDS_UPDATE;

    private static final ObservableList2 $ENTRIES = EnumEntryLists.of(values());

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }
}
