/*
 * One-argument Kotlin-style function that turns a list of territory selections into a Boolean, so
 * it can be passed wherever a Function1 is expected, as in the view model's dismiss stream.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

// Emits true when any territory is already selected.
final class ShowDismissMapper extends Lambda implements Function1 {
    public static final ShowDismissMapper INSTANCE = new ShowDismissMapper();

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    /**
     * Stops at the first selected entry, and an empty list yields false.
     */
    public final Boolean invoke(List<TerritorySelection> selectionList) {
        for (TerritorySelection selection : selectionList) {
            if (selection.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public ShowDismissMapper() {
        super(1);
    }
}
