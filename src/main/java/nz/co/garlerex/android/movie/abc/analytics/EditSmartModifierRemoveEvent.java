package nz.co.garlerex.android.movie.abc.analytics;

import unnamed.Checks;

/**
 * Carries the base "Flow" and "Item Id" properties; only the event name differs.
 */
public final class EditSmartModifierRemoveEvent extends EditSmartModifierEvent {
    private final String name;

    public EditSmartModifierRemoveEvent(final String flow, final String itemId) {
        super(flow, itemId);
        Checks.checkParameterIsNotNull(flow, "flow");
        Checks.checkParameterIsNotNull(itemId, "itemId");
        this.name = "Smart Modifier Item Remove";
    }

    @Override
    public String getName() {
        return this.name;
    }
}
