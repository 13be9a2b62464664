/*
 * Moves an AutomationPlayInfo out of PREPARED using the current wall-clock time. A completed or
 * expired play is completed, one with a pause option goes to PAUSED, and the rest start. A play in
 * any other state is returned unchanged, and the same object is mutated and returned.
 */
package unnamed;

public final class PreparedStateUpdater extends LambdaBase implements ua2 {
    final AutomationController owner;

    public PreparedStateUpdater(AutomationController owner) {
        super(1);
        this.owner = owner;
    }

    public final AutomationPlayInfo invoke(AutomationPlayInfo automationPlayInfo) {
        Checks.notNull(automationPlayInfo, "it");

        // This only null-checks the owner's clock, since the time itself comes from
        // System.currentTimeMillis.
        this.owner.clock.getClass();

        long now = System.currentTimeMillis();

        if (automationPlayInfo.isInAnyState(CollectionHelpers.singletonList(AutomationState.PREPARED))) {
            if (automationPlayInfo.isCompleted() || automationPlayInfo.hasExpired(now)) {
                automationPlayInfo.complete(now);
            } else if (automationPlayInfo.settings.pauseOption != null) {
                automationPlayInfo.transitionTo(AutomationState.PAUSED, now);

                automationPlayInfo.pendingJob = null;
                automationPlayInfo.pendingAction = null;
            } else {
                automationPlayInfo.start(now);
            }
        }

        return automationPlayInfo;
    }

    @Override // unnamed.ua2
    public Object invoke(Object o) {
        return invoke((AutomationPlayInfo) o);
    }
}
