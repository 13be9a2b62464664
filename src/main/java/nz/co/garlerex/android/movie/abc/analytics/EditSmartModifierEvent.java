/*
 * Shared base for the smart modifier edit events. It holds the flow and item id and sends both as
 * properties, and each subclass in this package supplies only the event name.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class EditSmartModifierEvent implements VistaAnalyticsEvent {
    private final String flow;
    private final String itemId;

    public EditSmartModifierEvent(final String flow, final String itemId) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        // Both values are checked for null here, so subclasses get non-null properties even though
        // they check again after calling super.
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        this.flow = flow;
        this.itemId = itemId;
    }

    public final String getFlow() {
        return this.flow;
    }

    public final String getItemId() {
        return this.itemId;
    }

    @Override
    public String getName() {
        // Falls back to the interface's default name, since this base class has no fixed name of
        // its own. Each concrete subclass shown overrides this with a fixed string.
        return VistaAnalyticsEvent.DefaultImpls.getName(this);
    }

    @Override
    public Map<String, Object> getProperties() {
        // FirebaseAnalyticsService normalizes these keys to "flow" and "item_id".
        return MapsKt.mapOf(new Pair("Flow", this.flow), new Pair("Item Id", this.itemId));
    }
}
