/*
 * Takes the app's cache directory from a Context once, at construction, and keeps it. Both the
 * context and the directory returned by getCacheDir are checked for null.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class CacheDirectoryHolder implements CacheDirProvider {
    public final File cacheDir;

    public CacheDirectoryHolder(Context context) {
        Checks.checkParam(context, "context");
        File cacheDir = context.getCacheDir();
        Checks.checkExpression(cacheDir, "getCacheDir(...)");
        this.cacheDir = cacheDir;
    }
}
