package unnamed;

import android.content.Context;

/** Holds the {@link Context} and optional overrides used for flag lookups. */
public final class FlagsContext {

    /** The current Android {@link Context}. */
    public final Context context;

    /** Optional overrides; may be null. */
    public final HermeticFileOverrides hermeticFileOverrides;

    /**
     * Constructor for a {@link FlagsContext}.
     *
     * @param context the current {@link Context}.
     * @param hermeticFileOverrides overrides, or null.
     */
    public FlagsContext(Context context, HermeticFileOverrides hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof FlagsContext)) {
            return false;
        }

        FlagsContext that = (FlagsContext) obj;
        return this.context.equals(that.context)
                && (this.hermeticFileOverrides == null
                ? that.hermeticFileOverrides == null
                : this.hermeticFileOverrides.equals(that.hermeticFileOverrides));
    }

    @Override
    public final int hashCode() {
        int hash = 1000003;
        hash ^= context.hashCode();
        hash *= 1000003;
        hash ^=
                (hermeticFileOverrides == null ? 0 : hermeticFileOverrides.hashCode());
        return hash;
    }

    @Override
    public final String toString() {
        return "FlagsContext{" + "context=" + context.toString() + ", hermeticFileOverrides=" + hermeticFileOverrides + "}";
    }
}
