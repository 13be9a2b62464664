/*
 * Filter whose accepted input type is chosen by a mode number.
 */
package unnamed;

import android.app.Activity;

import java.util.regex.Pattern;

public final class TypeFilterPredicate implements ObjectFilter {

    public final int type;

    public TypeFilterPredicate(int type) {
        this.type = type;
    }

    @Override
    public final boolean apply(Object input) {
        switch (type) {
            // Mode 0 treats input as an Activity and any other mode as a String; input of another
            // type throws ClassCastException, and otherwise the answer is true.
            case 0:
                Activity activity = (Activity) input;
                return true;
            default:
                String filterName = (String) input;
                Pattern pattern = VersionNormalizer.PATTERN;
                return true;
        }
    }

}
