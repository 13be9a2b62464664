/*
 * Holds a fixed wait time in milliseconds, returned by getWaitMillis and compared by that value
 * alone.
 */
package unnamed;

public final class WaitTimeResponse extends RetryDelayParser {
    public final long waitMillis;

    public WaitTimeResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    @Override
    public final long getWaitMillis() {
        return this.waitMillis;
    }

    @Override
    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.waitMillis + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any RetryDelayParser reporting the same wait is equal, not only this class.
        return (obj instanceof RetryDelayParser) && this.waitMillis == ((RetryDelayParser) obj).getWaitMillis();
    }

    @Override
    public final int hashCode() {
        long millis = this.waitMillis;
        // Folds the 64-bit value into 32 bits as Long.hashCode does, then XORs with 1000003. For
        // example, a wait of 5 gives 5 ^ 1000003 = 1000006.
        return ((int) (millis ^ (millis >>> 32))) ^ 1000003;
    }
}
