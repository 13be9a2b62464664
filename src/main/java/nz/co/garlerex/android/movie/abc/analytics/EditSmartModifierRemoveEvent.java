/*
 * Smart modifier event for removing an item. Flow and Item Id come from EditSmartModifierEvent,
 * and this class contributes only the event name.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import kotlin.jvm.internal.Intrinsics;

public final class EditSmartModifierRemoveEvent extends EditSmartModifierEvent {
    private final String name;

    public EditSmartModifierRemoveEvent(final String flow, final String itemId) {
        super(flow, itemId);
        Intrinsics.checkNotNullParameter(flow, "flow");
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        // Sent to Firebase as "smart_modifier_item_remove" once lowercased and with its spaces
        // replaced.
        this.name = "Smart Modifier Item Remove";
    }

    @Override
    public String getName() {
        return this.name;
    }
}
