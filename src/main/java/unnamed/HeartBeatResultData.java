/*
 * Value object holding a user-agent string and a list of used dates. Equality and hashing cover
 * both fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResultData extends HeartBeatResultBase {
    public final ArrayList usedDates;
    public final String userAgent;

    public HeartBeatResultData(String str, ArrayList arrayList) {
        // Only the user agent is checked for null; the date list is stored as given.
        if (str == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = str;
        this.usedDates = arrayList;
    }

    @Override
    public final List getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any HeartBeatResultBase and compares through its getters, so other
        // implementations with the same values are equal.
        if (!(obj instanceof HeartBeatResultBase)) {
            return false;
        }
        HeartBeatResultBase other = (HeartBeatResultBase) obj;
        return this.userAgent.equals(other.getUserAgent()) && this.usedDates.equals(other.getUsedDates());
    }

    @Override
    public final int hashCode() {
        // Mixes the user-agent hash, multiplied by the prime 1000003, with the list hash. This
        // uses the same fields as equals.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
