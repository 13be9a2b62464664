package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.JsonPrimitive;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;

/**
 * The mappers that turn setting values from the server into JSON elements, by value type and by
 * setting key.
 */
public interface JsonElementMapper {

	VistaSettings.JsonElementMapper<JsonPrimitive> getBoolMapper();

	VistaSettings.JsonElementMapper<JsonPrimitive> getIntMapper();

	VistaSettings.JsonElementMapper<JsonPrimitive> getStringMapper();

	Map<String, VistaSettings.JsonElementMapper<JsonPrimitive>> getMappers();
}
