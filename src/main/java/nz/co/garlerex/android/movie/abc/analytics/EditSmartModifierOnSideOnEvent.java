package nz.co.garlerex.android.movie.abc.analytics;

import unnamed.Checks;

/**
 * Carries the base "Flow" and "Item Id" properties; only the event name differs.
 */
public final class EditSmartModifierOnSideOnEvent extends EditSmartModifierEvent {
    private final String name;

    public EditSmartModifierOnSideOnEvent(final String flow, final String itemId) {
        super(flow, itemId);
        Checks.checkParameterIsNotNull(flow, "flow");
        Checks.checkParameterIsNotNull(itemId, "itemId");
        this.name = "Smart Modifier Item On Side On";
    }

    @Override
    public String getName() {
        return this.name;
    }
}
