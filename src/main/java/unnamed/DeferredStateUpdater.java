/*
 * Runnable that applies a boolean flag to one of two targets, chosen by mode. Mode 0 treats target
 * as a ConsentHolder: after Threads.verify() it stores the flag in the holder's ConsentState and
 * notifies the listener. Any other mode treats target as a NameHolder whose value is a
 * StateProvider. It records the flag as that provider's collection override, logs cases where the
 * override or the resulting status does not match, and then calls update().
 */
package unnamed;

public final class DeferredStateUpdater implements Runnable {
    
    public final int mode;

    public final Object target;

    public final boolean enabled;

    public DeferredStateUpdater(Object target, int mode, boolean enabled) {
        this.mode = mode;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ConsentHolder holder = (ConsentHolder) target;
                holder.getClass();
                Threads.verify();
                ConsentState consent = holder.state;
                boolean oldState = consent.granted;
                consent.granted = enabled;
                // The listener fires only on a real change, so posting the same value twice
                // notifies once.
                if (oldState != enabled) {
                    ((ConsentListener) consent.listener).notifyChanged(enabled);
                }
                break;
            }
            default: {
                NameHolder configChange = (NameHolder) target;
                boolean oldState = ((StateProvider) configChange.value).isCollectionEnabled();
                // A null override counts as false, so a first call with false is logged as already
                // set.
                boolean previous = ((StateProvider) configChange.value).collectionOverride != null && ((StateProvider) configChange.value).collectionOverride;
                ((StateProvider) configChange.value).collectionOverride = enabled;
                if (previous == enabled) {
                    DiagLogger logger = ((StateProvider) configChange.value).logger;
                    StateProvider.checkInitialized(logger);
                    logger.defaultState.logDefault(enabled, "Default data collection state already set to");
                }
                // A mismatch is logged in two cases. Either the effective state changed but
                // differs from the stored override, or it stayed the same although the requested
                // flag differs from the old state.
                if (((StateProvider) configChange.value).isCollectionEnabled() != oldState) {
                    boolean newState = ((StateProvider) configChange.value).isCollectionEnabled();
                    boolean expected = ((StateProvider) configChange.value).collectionOverride != null && ((StateProvider) configChange.value).collectionOverride;
                    if (newState != expected) {
                        DiagLogger logger = ((StateProvider) configChange.value).logger;
                        StateProvider.checkInitialized(logger);
                        logger.mismatch.logMismatch("Default data collection is different than actual status", enabled, oldState);
                    }
                } else if (oldState != enabled) {
                    DiagLogger logger = ((StateProvider) configChange.value).logger;
                    StateProvider.checkInitialized(logger);
                    logger.mismatch.logMismatch("Default data collection is different than actual status", enabled, oldState);
                }
                configChange.update();
                break;
            }
        }
    }
}
