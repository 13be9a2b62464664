/*
 * Maps integer codes to action handlers, with a single fallback handler built from actionClass
 * when a code has no entry.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

public final class ActionEntry {
    public final SparseArray actionsByCode = new SparseArray();
    public ActionHandler cachedAction;
    public final ArrayList actions;
    public final Class actionClass;
    public EntryListener listener;

    public ActionEntry(Class actionClass, ArrayList actions) {
        this.actionClass = actionClass;
        this.actions = actions;
    }

    /**
     * Codes found in actionsByCode win, and any other code gets cachedAction, which is created
     * once with the no-argument constructor and then shared. If creation fails,
     * IllegalArgumentException is thrown and the cache stays empty, so the next miss tries again.
     */
    public final ActionHandler getAction(int code) {
        ActionHandler action = (ActionHandler) actionsByCode.get(code);
        if (action != null) {
            return action;
        }
        if (cachedAction == null) {
            try {
                cachedAction = (ActionHandler) actionClass.newInstance();
            } catch (Exception ex) {
                throw new IllegalArgumentException("Unable to instantiate action class.");
            }
        }
        return cachedAction;
    }

    @Override
    public final String toString() {
        return "Action Entry: " + actions;
    }
}
