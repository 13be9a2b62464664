/*
 * Keeps an ordered list of options and a single observable selection. Each option holds a
 * back-reference to its list, so it can answer isSelected and route its own select call through
 * the list. addItem sets that back-reference before the item is added. Only an item that is both
 * flagged selected and enabled becomes the selection. Both select paths skip disabled options, so
 * nothing set through these methods makes a disabled item the choice.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import nz.co.garlerex.android.movie.abc.observables.ObservableArrayList;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * A list of options of which at most one is chosen; selection holds the chosen one, or null.
 */
public class SelectionItemListViewModel {
    public final ObservableArrayList<SelectionItemViewModel> items = new ObservableArrayList<>();
    public final ObservableField<SelectionItemViewModel> selection = new ObservableField<>();

    public void addItem(int id, String title, String description, String message, boolean selected, boolean enabled) {
        SelectionItemViewModel item = new SelectionItemViewModel(id, title, description, message, enabled);
        // Without this back-reference the item's isSelected always returns false and its select
        // does nothing.
        item.list = this;
        items.add(item);
        // Each qualifying add replaces the previous choice. Adding A and then B, both selected and
        // enabled, leaves B as the selection. A disabled item flagged selected leaves the
        // selection as it was.
        if (selected && enabled) {
            selection.set(item);
        }
    }

    /**
     * An option that is not enabled can't be chosen.
     */
    public void select(SelectionItemViewModel item) {
        // A disabled item leaves the current selection unchanged rather than clearing it.
        if (item.isEnabled()) {
            selection.set(item);
        }
    }

    public static class SelectionItemViewModel {
        private final int id;
        private final String title;
        private final String description;
        private final String message;
        private final boolean enabled;
        /**
         * Package-private and set only by addItem. It stays null for an item constructed directly,
         * which then never reports itself selected.
         */
        SelectionItemListViewModel list;

        public SelectionItemViewModel(int id, String title, String description, String message, boolean enabled) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.message = message;
            this.enabled = enabled;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getMessage() {
            return message;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isSelected() {
            // The check is by identity, so a second item built with the same id and title is not
            // treated as selected.
            return list != null && list.selection.get() == this;
        }

        /** Makes this option the list's choice. */
        public void select() {
            if (list != null) {
                list.select(this);
            }
        }
    }
}
