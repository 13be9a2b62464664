/*
 * Stores a category's history as one serialized array of models under a single key in a private
 * SharedPreferences file. The Context is injected in the constructor, and the preferences are
 * opened lazily on first use through getPrefs. retrieve turns a missing key into an empty array,
 * and store replaces the whole value.
 */
package nz.co.garlerex.android.movie.abc.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import unnamed.Deserializer;
import unnamed.RequestSerializer;

/**
 * An implementation of the Historical search storage.
 */
public class HistoricalSearchStorageSharedPreferences implements IHistoricalSearchStorage {
    private SharedPreferences sharedPreferences;
    private final String storageFileName;
    private String storageKey;

    @Inject
    private Context context;

    public HistoricalSearchStorageSharedPreferences(final String storageFileName, final String storageKey) {
        this.storageFileName = storageFileName;
        this.storageKey = storageKey;

        // Fills the injected Context, which getPrefs depends on.
        Injection.getInjector().injectMembers(this);
    }

    /**
     * Gets the shared preferences.
     *
     * @return  Shared preferences.
     */
    public SharedPreferences getPrefs(){
        if(sharedPreferences == null) {
            // Opened from the application context with MODE_PRIVATE, then cached for later calls.
            sharedPreferences = context.getApplicationContext().getSharedPreferences(storageFileName,
                Context.MODE_PRIVATE);
        }

        return sharedPreferences;
    }

    @Override
    public HistoricalSearchModel[] retrieve() {
        final String serializedHistoricalConcessionSearchModels = getPrefs().getString(storageKey, null);

        if (serializedHistoricalConcessionSearchModels != null) {
            return
                Deserializer.deserialize(HistoricalSearchModel[].class, serializedHistoricalConcessionSearchModels);
        } else {
            // An empty array rather than null, so callers can wrap the result in a list directly.
            return new HistoricalSearchModel[0];
        }
    }

    @Override
    public void store(final HistoricalSearchModel[] historicalSearchModels) {
        // apply writes to disk in the background, while the in-memory preferences show the new
        // value at once.
        getPrefs().edit().putString(storageKey, RequestSerializer.serialize(historicalSearchModels)).apply();
    }

}
