/*
 * Groups a preference store with a lock object and a cached snapshot field. The cache starts null.
 * The store must be non-null.
 */
package unnamed;

public final class PreferencesHolder {
    public final PreferenceStore preferences;
    public final Object lock;
    public PreferencesSnapshot cache;

    public PreferencesHolder(PreferenceStore preferences) {
        Checks.checkNotNull(preferences, "preferences");
        this.preferences = preferences;
        this.lock = new Object();
    }
}
