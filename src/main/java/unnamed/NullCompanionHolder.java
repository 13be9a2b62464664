/*
 * Exposes a static Companion constant whose value is always null.
 */
package unnamed;

import java.util.HashSet;

public abstract class NullCompanionHolder {
    public static final Object Companion = null;

    static {
        new HashSet<>();
    }
}
