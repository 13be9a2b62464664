/*
 * Value object pairing a nullable platform with a required shadow; equals, hashCode and toString
 * all use both fields.
 */
package unnamed;

public final class ShadowSelector {
    public static final Companion c = new Companion((ConfigHolder3) null);
    public final Platform platform;
    public final Shadow shadow;

    public ShadowSelector(Platform platform2, Shadow shadow2) {
        // shadow must be non-null, while platform may be null.
        Checks.checkNotNull(shadow2, "shadow");
        this.platform = platform2;
        this.shadow = shadow2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShadowSelector)) {
            return false;
        }
        ShadowSelector shadowSelector = (ShadowSelector) obj;
        // Platforms are compared by identity and shadows through Checks.areEqual.
        if (this.platform != shadowSelector.platform) {
            return false;
        }
        if (!Checks.areEqual(this.shadow, shadowSelector.shadow)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Platform platform2 = this.platform;
        // The result is the platform hash times 31 plus the shadow hash. A null platform counts as
        // 0, so the result is then just the shadow's hash.
        int hashCode = (platform2 == null ? 0 : platform2.hashCode()) * 31;
        Shadow shadow2 = this.shadow;
        return hashCode + shadow2.hashCode();
    }

    @Override
    public final String toString() {
        return "ShadowSelector(platform=" + this.platform + ", shadow=" + this.shadow + ")";
    }

    public static final class Companion {
        public Companion(ConfigHolder3 configHolder) {
        }
    }
}
