package unnamed;

import com.google.gson.Gson;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * Turns the JSON columns of the app database (such as tip values) into objects and back.
 */
public final class DatabaseTypeConverters {

    public final Gson gson = Json.gson();
}
