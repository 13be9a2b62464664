/*
 * Model for a list component: it keeps a list of items, each pairing an ItemInfo with a child
 * ComponentModel, and builds its view as a ScreenContainerView constructed with the context, this
 * model and the view environment. The container's id is set from the inherited id before it is
 * returned.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

public final class ListComponentModel extends ComponentModel {

    /**
     * Holds the list reference the caller passed in, so later changes the caller makes to that
     * list are seen here.
     */
    public final List items;

    public ListComponentModel(ViewInfo viewInfo, List<Item> items, Environment environment, ComponentProperties properties) {
        super(viewInfo, environment, properties);
        Checks.checkNotNullParameter(viewInfo, "viewInfo");
        Checks.checkNotNullParameter(items, "items");
        Checks.checkNotNullParameter(environment, "environment");
        Checks.checkNotNullParameter(properties, "properties");
        // The null checks run after the superclass constructor, so a null argument fails before
        // the items are stored.
        this.items = items;
    }

    @Override
    public final View createView(Context context, ViewEnvironment viewEnvironment, ItemProperties itemProperties) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(viewEnvironment, "viewEnvironment");
        // Only context and viewEnvironment are null-checked; itemProperties may be null.
        ConstraintLayout layout = new ScreenContainerView(context, this, viewEnvironment);
        layout.setId(id);
        return layout;
    }

    /**
     * Value pair: equals compares info and model with Checks.areEqual, and hashCode is built from
     * the same two fields, so equal Items hash alike.
     */
    public static final class Item {

        public final ItemInfo info;
        public final ComponentModel model;

        public Item(ItemInfo info, ComponentModel model) {
            Checks.checkNotNullParameter(info, "info");
            Checks.checkNotNullParameter(model, "model");
            this.info = info;
            this.model = model;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Item)) {
                return false;
            }
            Item other = (Item) o;
            if (!Checks.areEqual(info, other.info)) {
                return false;
            }
            if (!Checks.areEqual(model, other.model)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines as 31 * info hash + model hash; info hash 2 and model hash 5 give 67.
            int h = info.hashCode() * 31;
            return model.hashCode() + h;
        }

        @Override
        public final String toString() {
            return ("Item(info=" + info) + ", model=" + model + ")";
        }

    }

}
