/*
 * Enumerates three compound operators, each tied to a lowercase string used as its JSON form.
 * toJsonValue wraps that string, and the nested parser turns a JSON value back into a constant by
 * scanning the cached entries for a matching string.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.Iterator;

public enum CompoundOperator implements EventData {
    OR("or"),

    AND("and"),

    CHAIN("chain");

    private static final ObservableList2 ENTRIES;

    public static final CompoundOperator.OperatorParser Companion = new CompoundOperator.OperatorParser(null);
    private final String value;

    CompoundOperator(String value) {
        this.value = value;
    }

    public static ObservableList2 getEntries()  {
        return ENTRIES;
    }

    public final String getValue$urbanairship_automation_release() {
        return this.value;
    }

    @Override
    public JsonValue toJsonValue() {
        JsonValue wrapped = JsonValue.wrap(this.value);
        Checks.checkNotNullValue(wrapped, "wrap(...)");
        return wrapped;
    }

    static {
        // Built once from values() at class load, so getEntries returns the same list on every
        // call.
        ENTRIES = EnumMaps.entriesOf(values());
    }

    public static final class OperatorParser {
        public static CompoundOperator fromJsonValue(JsonValue value) {
            String versionToCheck = value.l();
            Iterator iterator = getEntries().iterator();

            Object element;
            // Stops at the first constant whose string equals the input; if the iterator runs out,
            // element is set to null and null is returned.
            do {
                if (!iterator.hasNext()) {
                    element = null;
                    break;
                }
                element = iterator.next();
            } while(!Checks.areEqual(((CompoundOperator)element).getValue$urbanairship_automation_release(), versionToCheck));

            return (CompoundOperator)element;
        }

        public OperatorParser(SyntheticDefaultsMarker marker) {
        }
    }
}
