package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import android.content.SharedPreferences;

import com.google.inject.Inject;

import unnamed.SelectedTerritoryResult;
import unnamed.SelectedTerritorySource;
import unnamed.SelectedTerritoryFromCallable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.SelectedTerritoryNone;
import unnamed.SelectedTerritorySupplier;
import unnamed.SelectedTerritoryFound;

/**
 * Keeps the chosen territory id as one string in the injected SharedPreferences, under
 * TERRITORY_SELECTION_KEY.
 */
public final class TerritorySelectionStorageImpl implements TerritorySelectionStorage {

    public static final String TERRITORY_SELECTION_KEY = "territory_selection_key";
    public static final Companion Companion = new Companion(null);

    private final SharedPreferences sharedPreferences;

    @Inject
    public TerritorySelectionStorageImpl(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void saveTerritory(String id) {
        // apply() writes to disk in the background, but SharedPreferences updates its in-memory
        // copy at once, so an immediate read sees the new id.
        sharedPreferences.edit().putString(TERRITORY_SELECTION_KEY, id).apply();
    }

    @Override
    public String getSelectedTerritorySync() {
        // Returns null when nothing was saved or after clear().
        return sharedPreferences.getString(TERRITORY_SELECTION_KEY, null);
    }

    @Override
    public SelectedTerritorySource getSelectedTerritory() {
        SelectedTerritorySupplier supplier = new SelectedTerritorySupplier(this, 15);
        return new SelectedTerritoryFromCallable(supplier);
    }

    // Entry point used by the SelectedTerritorySupplier created in getSelectedTerritory().
    public static SelectedTerritoryResult selectedTerritoryOf(TerritorySelectionStorageImpl storage) {
        return loadSelectedTerritory(storage);
    }

    private static final SelectedTerritoryResult loadSelectedTerritory(TerritorySelectionStorageImpl storage) {
        String string = storage.sharedPreferences.getString(TERRITORY_SELECTION_KEY, null);
        // A missing key becomes SelectedTerritoryNone rather than null, so callers always get a
        // result object.
        return string != null ? new SelectedTerritoryFound(string) : SelectedTerritoryNone.INSTANCE;
    }

    @Override
    public void clear() {
        // Putting null removes the key, so later reads fall back to their null default.
        sharedPreferences.edit().putString(TERRITORY_SELECTION_KEY, null).apply();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
