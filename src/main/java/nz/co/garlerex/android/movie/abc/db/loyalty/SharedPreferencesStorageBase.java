/*
 * Keeps objects of one model type as JSON strings in a string set under one key of a private
 * SharedPreferences file named by the subclass. getAll parses each string back into an object,
 * addItems writes the union of the stored strings and the new ones, and removeAll drops the key.
 */
package nz.co.garlerex.android.movie.abc.db.loyalty;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps a set of items, each as JSON, under one key of a SharedPreferences file.
 */
public abstract class SharedPreferencesStorageBase<T> {

    private final Context context;
    private final Gson gson = Json.gson();

    protected SharedPreferencesStorageBase(@NonNull final Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    public abstract Class<T> modelClass();

    @NonNull
    public abstract String storageKey();

    @NonNull
    public abstract String storageFileName();

    protected SharedPreferences getPreferences() {
        return context.getSharedPreferences(storageFileName(), Context.MODE_PRIVATE);
    }

    /**
     * The stored items, or null when nothing has been stored.
     */
    @Nullable
    public Set<T> getAll() {
        Set<String> stored = getPreferences().getStringSet(storageKey(), null);
        // Null means the key was never written or was removed; adding an empty list still writes
        // an empty set, after which this returns an empty set.
        if (stored == null) {
            return null;
        }
        Set<T> items = new HashSet<>();
        for (String json : stored) {
            T item = gson.fromJson(json, modelClass());
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    public void addItems(@NonNull List<T> itemsToAdd) {
        Set<String> stored = getPreferences().getStringSet(storageKey(), null);
        // Copied because SharedPreferences forbids changing the set it returns.
        Set<String> updated = stored != null ? new HashSet<>(stored) : new HashSet<String>();
        for (T item : itemsToAdd) {
            if (item != null) {
                // Equal JSON strings collapse into one set entry, so an item whose JSON differs
                // from a stored one adds a second entry beside it instead of replacing it.
                updated.add(gson.toJson(item));
            }
        }
        getPreferences().edit().putStringSet(storageKey(), updated).apply();
    }

    public void removeAll() {
        getPreferences().edit().remove(storageKey()).apply();
    }
}
