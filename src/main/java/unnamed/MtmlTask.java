/*
 * Names two model tasks and maps each, through exhaustive switches, to a lowercase key such as
 * "app_event_pred" and an uppercase use-case name such as "MTML_APP_EVENT_PRED".
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public enum MtmlTask {
    MTML_INTEGRITY_DETECT,
    MTML_APP_EVENT_PREDICTION;

    public final String toKey() {
        String key;
        switch (this) {
            case MTML_APP_EVENT_PREDICTION:
                key = "app_event_pred";
                break;
            case MTML_INTEGRITY_DETECT:
                key = "integrity_detect";
                break;
            // Unreachable with the two declared constants; the throw lets the switch cover all
            // cases, so key is always assigned before it is returned.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return key;
    }

    public final String toUseCase() {
        String useCase;
        switch (this) {
            case MTML_APP_EVENT_PREDICTION:
                useCase = "MTML_APP_EVENT_PRED";
                break;
            case MTML_INTEGRITY_DETECT:
                useCase = "MTML_INTEGRITY_DETECT";
                break;
            // Same guard as in toKey.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return useCase;
    }
}
