/*
 * Builds, once per instance, a lookup from each known setting key to the mapper that turns its raw
 * string value into a JSON primitive, chosen by the setting's declared data type. The string,
 * boolean and integer mappers are single instances shared by every key of their type, and the
 * individual getters return the same instances. Keys are collected in a case-insensitive TreeMap,
 * then frozen as an ImmutableMap.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.TreeMap;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.SettingConstants;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;

import kotlin.jvm.internal.Intrinsics;
import com.google.common.collect.ImmutableMap;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class JsonElementMapperImpl implements JsonElementMapper {
	private final BooleanJsonElementMapper jsonBooleanMapper;
	private final IntegerJsonElementMapper jsonIntegerMapper;
	private final StringJsonElementMapper jsonStringMapper;
	/**
	 * Reassigned once in the constructor, from the building TreeMap to its immutable copy.
	 */
	private Map<String, VistaSettings.JsonElementMapper<JsonPrimitive>> jsonElementMappers;

	public JsonElementMapperImpl() {
		// While building, keys that differ only in case collapse into one entry: the later
		// setting's mapper wins under the earlier key's spelling.
		TreeMap treeMap = new TreeMap(StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE));
		this.jsonElementMappers = treeMap;
		this.jsonStringMapper = new StringJsonElementMapper();
		this.jsonBooleanMapper = new BooleanJsonElementMapper();
		this.jsonIntegerMapper = new IntegerJsonElementMapper();
		for (SettingConstants.Setting setting : SettingConstants.ALL) {
			SettingConstants.DataType dataType2 = setting.type;
			// Settings with no data type, or a type outside these three cases, get no entry, so
			// getMappers has no mapper for their key.
			if (dataType2 != null) {
				switch (dataType2) {
					case String:
						String key2 = setting.key;
						Intrinsics.checkNotNullExpressionValue(key2, "key");
						this.jsonElementMappers.put(key2, this.jsonStringMapper);
						break;
					case Boolean:
						String key3 = setting.key;
						Intrinsics.checkNotNullExpressionValue(key3, "key");
						this.jsonElementMappers.put(key3, this.jsonBooleanMapper);
						break;
					case Integer:
						String key = setting.key;
						Intrinsics.checkNotNullExpressionValue(key, "key");
						this.jsonElementMappers.put(key, this.jsonIntegerMapper);
						break;
				}
			}
		}
		// Copied into an ImmutableMap so callers of getMappers cannot change it; the copy keeps
		// the TreeMap's iteration order.
		ImmutableMap immutableMapCopyOf = ImmutableMap.copyOf(this.jsonElementMappers);
		Intrinsics.checkNotNullExpressionValue(immutableMapCopyOf, "copyOf(...)");
		this.jsonElementMappers = immutableMapCopyOf;
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.JsonElementMapper
	public VistaSettings.JsonElementMapper<JsonPrimitive> getBoolMapper() {
		return this.jsonBooleanMapper;
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.JsonElementMapper
	public VistaSettings.JsonElementMapper<JsonPrimitive> getIntMapper() {
		return this.jsonIntegerMapper;
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.JsonElementMapper
	public Map<String, VistaSettings.JsonElementMapper<JsonPrimitive>> getMappers() {
		return this.jsonElementMappers;
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.JsonElementMapper
	public VistaSettings.JsonElementMapper<JsonPrimitive> getStringMapper() {
		return this.jsonStringMapper;
	}
}
