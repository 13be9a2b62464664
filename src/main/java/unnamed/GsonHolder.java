package unnamed;

import com.google.gson.Gson;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

/** The app's shared Gson, the one the API models use. */
public final class GsonHolder {
    public static final Gson GSON = Json.gson();

    private GsonHolder() {
    }
}
