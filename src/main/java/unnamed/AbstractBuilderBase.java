/*
 * Abstract base class; its constructor accepts a non-null BuildManifest but stores nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class AbstractBuilderBase {
    public AbstractBuilderBase(@NonNull BuildManifest manifest) {}
}
