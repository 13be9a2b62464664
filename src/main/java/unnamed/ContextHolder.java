/*
 * Holds an Android Context and a mutable helper slot that starts as null.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {

    public final Context context;
    public ContextHelper helper;

    public ContextHolder(final Context context) {
        this.context = context;
        this.helper = null;
    }

}
