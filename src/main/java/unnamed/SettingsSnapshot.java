/*
 * Immutable snapshot of a builder's config, flag and options, with value-based equals and
 * hashCode.
 */
package unnamed;

import java.util.Arrays;

public final class SettingsSnapshot {
    public final SettingsConfig config;
    public final Boolean flag;
    public final SettingsOptions options;

    public SettingsSnapshot(SettingsBuilder builder) {
        this.config = builder.config;
        this.flag = builder.flag;
        this.options = builder.options;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SettingsSnapshot)) {
            return false;
        }
        SettingsSnapshot other = (SettingsSnapshot) obj;
        // Fields are compared through EqualityUtils.equal, one pair at a time, stopping at the
        // first mismatch.
        if (!EqualityUtils.equal(this.config, other.config)) {
            return false;
        }
        if (!EqualityUtils.equal(null, null)) {
            return false;
        }
        if (!EqualityUtils.equal(this.flag, other.flag)) {
            return false;
        }
        if (EqualityUtils.equal(null, null) && EqualityUtils.equal(this.options, other.options)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal snapshots hash alike; the
        // null slots add a fixed amount to the hash.
        Object[] objArr = {this.config, null, this.flag, null, this.options};
        return Arrays.hashCode(objArr);
    }
}
