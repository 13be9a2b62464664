/*
 * Enumerates automation lifecycle states from idle to finished. Each state is paired with a
 * lower-case JSON text, and both toString and the release-scoped getter return that text.
 */
package unnamed;

public enum AutomationState {
    IDLE("idle"),
    TRIGGERED("triggered"),
    PREPARED("prepared"),
    EXECUTING("executing"),
    PAUSED("paused"),
    FINISHED("finished");

    /**
     * Built once when the class loads and returned unchanged by every getEntries call.
     */
    private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());
    public static final Companion Companion = new Companion(null);

    private final String json;

    AutomationState(String json) {
        this.json = json;
    }

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }

    public final String getJson$urbanairship_automation_release() {
        return this.json;
    }

    @Override
    public String toString() {
        return this.json;
    }

    /**
     * Has no members here; its constructor ignores the marker argument.
     */
    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }
    }
}
