/*
 * Reads the display profile from a raw JSON resource bundled with the app and returns it as a
 * LoyaltyDetailsProfile wrapped in Optional. getDisplay defers the work, so the resource is opened
 * and parsed on each subscription rather than when getDisplay is called. The deferred callable
 * reads the text, parses it into a JSON object and hands it to mapToProfile.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.Inject;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsOption;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsProfile;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import unnamed.CallableAdapter;
import io.reactivex.internal.operators.single.SingleDefer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import unnamed.StreamUtils;
import android.text.TextUtils;

public final class DisplayConfigStorageImpl implements DisplayConfigStorage {
	private final IContextProvider contextProvider;

	@Inject
	public DisplayConfigStorageImpl(IContextProvider contextProvider) {
		Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
		this.contextProvider = contextProvider;
	}

	/**
	 * Deserializes the object through a Gson instance that uses LoyaltyDetailsOptionDeserializer
	 * for options, then takes the profile section. It returns null when that section or its
	 * options list is absent. A missing highlight flag counts as false, so a section with options
	 * but no flag yields a profile whose flag is false.
	 */
	private final LoyaltyDetailsProfile mapToProfile(JsonObject jsonObject) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(LoyaltyDetailsOption.class, new LoyaltyDetailsOptionDeserializer());
		LoyaltyDetailsProfileEntity myProfile = gsonBuilder.create().fromJson(jsonObject, DisplayJsonEntity.class).getMyProfile();
		if (myProfile != null) {
			Boolean highlightedOption = myProfile.getHighlightedOption();
			boolean booleanValue = highlightedOption != null ? highlightedOption.booleanValue() : false;
			List<LoyaltyDetailsOption> options = myProfile.getOptions();
			if (options != null) {
				return new LoyaltyDetailsProfile(booleanValue, options);
			}
		}
		return null;
	}

	public static SingleSource loadDisplay(DisplayConfigStorageImpl impl) throws IOException {
		return getDisplay$lambda$0(impl);
	}

	private static final SingleSource getDisplay$lambda$0(DisplayConfigStorageImpl this$0) throws IOException {
		Optional none;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// The whole stream is read into a string. An IOException while reading propagates out of
		// this method.
		InputStream inputStreamOpenRawResource = this$0.contextProvider.getApplicationContext().getResources().openRawResource(R.raw.display_config);
		Intrinsics.checkNotNullExpressionValue(inputStreamOpenRawResource, "openRawResource(...)");
		String string = StreamUtils.readStreamToString(inputStreamOpenRawResource);
		Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
		// Empty text yields Optional.None. Any other text must parse as a JSON object, otherwise
		// getAsJsonObject throws.
		if (TextUtils.isEmpty(string)) {
			none = Optional.None.INSTANCE;
		}
		else {
			JsonObject asJsonObject = new JsonParser().parse(string).getAsJsonObject();
			Intrinsics.checkNotNull(asJsonObject);
			none = OptionalKt.asOptional(this$0.mapToProfile(asJsonObject));
		}
		return Single.just(none);
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.DisplayConfigStorage
	public Single getDisplay() {
		// Deferred so that each subscription triggers a fresh read of the resource.
		return new SingleDefer(new CallableAdapter(this, 6));
	}
}
