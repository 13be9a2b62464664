/*
 * Content observer that invalidates a SettingsCache on change: it clears the cached values and
 * runs onInvalidated while holding the owner's lock object, then walks the owner's listeners under
 * the owner's own monitor.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import java.util.Iterator;

public final class SettingsObserver extends ContentObserver
{
    public final SettingsCache owner;
    
    public SettingsObserver(final SettingsCache owner) {
        // A null Handler means no Handler is used to deliver onChange.
        super((Handler)null);
        this.owner = owner;
    }
    
    @Override
    public final void onChange(final boolean b) {
        final SettingsCache owner = this.owner;
        synchronized (owner.lock) {
            owner.cachedValues = null;
            owner.onInvalidated.run();
        }
        synchronized (owner) {
            final Iterator iterator = owner.listeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }
}
