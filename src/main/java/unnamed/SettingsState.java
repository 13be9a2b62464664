/*
 * Mutable holder of a flag, a label, a count, a context and a callback, with public fields and no
 * logic.
 */
package unnamed;

import android.content.Context;

public final class SettingsState {
    public boolean enabled;
    public String label;
    public int count;

    public Context context;
    public SettingsCallback listener;
}
