/*
 * Two modes, each paired with a fixed string value. The static block builds the entries list once
 * from values(), and getEntries returns that same list.
 */
package unnamed;

public enum ExecutionMode {
    EXECUTION("execution"),
    DELAY_CANCELLATION("delay_cancellation");
    
    public static final Companion Companion;
    private static final ObservableList2 $ENTRIES;
    private final String value;

    public static final class Companion {
        public Companion(SyntheticDefaultsMarker syntheticDefaultsMarker) {
        }
    }

    static {
        // This runs after both constants exist, so the entries list covers every constant in
        // declaration order.
        ExecutionMode[] values = values();
        ObservableList2 enumEntries = EnumMaps.enumEntries(values);
        Companion companion = new Companion(null);
        Companion = companion;
        $ENTRIES = enumEntries;
    }

    ExecutionMode(String str) {
        this.value = str;
    }

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }

    public final String getValue$urbanairship_automation_release() {
        return this.value;
    }
}
