/*
 * Strategy value named "Once". Every OnceStrategy equals every other and shares one fixed hash
 * code, and INSTANCE is a shared instance built with a null follow-up config.
 */
package unnamed;

public final class OnceStrategy extends StrategyBase {
    public static final OnceStrategy INSTANCE = new OnceStrategy(null);

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof OnceStrategy) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return -1246574282;
    }

    @Override
    public final String toString() {
        return "Once";
    }

    public OnceStrategy(ConfigHolder3 followup) {
        super(followup);
    }
}
