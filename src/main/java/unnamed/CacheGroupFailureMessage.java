/*
 * Builds, when invoked, the error message for a failed cache behavior group change, naming the
 * directory given at construction.
 */
package unnamed;

import java.io.File;

public final class CacheGroupFailureMessage extends Lambda implements Invokable {
    final File subDir;

    public CacheGroupFailureMessage(final File subDir) {
        super(0);
        this.subDir = subDir;
    }

    @Override
    public final String invoke() {
        return "Failed to set cache behavior group! " + this.subDir;
    }
}
