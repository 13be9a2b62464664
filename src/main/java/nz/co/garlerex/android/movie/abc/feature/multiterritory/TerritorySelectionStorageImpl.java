/*
 * Persists one selected territory id in SharedPreferences under a single key and reads it back in
 * three forms: a direct nullable string, a lazy RxJava Maybe, and an Optional from
 * loadSelectedTerritory. Saving and clearing use the same key, so all three readers see the latest
 * saved id.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import android.content.SharedPreferences;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.utils.Optional;
import io.reactivex.Maybe;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.SelectedTerritorySupplier;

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
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read straight after already sees the new id.
        sharedPreferences.edit().putString(TERRITORY_SELECTION_KEY, id).apply();
    }

    @Override
    public String getSelectedTerritorySync() {
        return sharedPreferences.getString(TERRITORY_SELECTION_KEY, null);
    }

    @Override
    public Maybe getSelectedTerritory() {
        // MaybeFromCallable runs its callable at subscription time, so each subscriber reads the
        // preference afresh rather than getting the value from when this method ran.
        SelectedTerritorySupplier supplier = new SelectedTerritorySupplier(this, 15);
        return new MaybeFromCallable(supplier);
    }

    // Entry point used by the SelectedTerritorySupplier created in getSelectedTerritory().
    public static Optional selectedTerritoryOf(TerritorySelectionStorageImpl storage) {
        return loadSelectedTerritory(storage);
    }

    private static final Optional loadSelectedTerritory(TerritorySelectionStorageImpl storage) {
        String string = storage.sharedPreferences.getString(TERRITORY_SELECTION_KEY, null);
        // The result is never null: a missing key gives None.
        return string != null ? new Optional.Some(string) : Optional.None.INSTANCE;
    }

    @Override
    public void clear() {
        // SharedPreferences treats putting null as removing the key, so later reads return the
        // null default.
        sharedPreferences.edit().putString(TERRITORY_SELECTION_KEY, null).apply();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
