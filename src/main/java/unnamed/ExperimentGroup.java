/*
 * Experiment groups, each tied to the string used for it in JSON. HOLDOUT_GROUP maps to "holdout".
 * Companion.fromJsonValue scans the constants in order, and the entries list is built once from
 * values().
 */
package unnamed;

public enum ExperimentGroup {
    HOLDOUT_GROUP("holdout");

    public static final Companion Companion = new Companion(null);
    private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());
    private final String jsonValue;

    public static final class Companion {
        public Companion(ConfigHolder3 configHolder3) {
        }

        public static ExperimentGroup fromJsonValue(String jsonValue) {
            for (ExperimentGroup experimentGroup : ExperimentGroup.values()) {
                // The first constant whose JSON string matches is returned. If none matches, the
                // method returns null rather than throwing.
                if (Checks.areEqual(experimentGroup.getJsonValue(), jsonValue)) {
                    return experimentGroup;
                }
            }
            return null;
        }
    }

    ExperimentGroup(String str) {
        this.jsonValue = str;
    }

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }

    public final String getJsonValue() {
        return this.jsonValue;
    }
}
