/*
 * Fetches loyalty settings from the OData API and keeps the converted domain model in an in-memory
 * cache. loadLoyaltySettings returns a Completable that stores the converted result once it is
 * subscribed and succeeds. getLoyaltySettings returns null until a load has succeeded or
 * setLoyaltySettings has been called. The cache is a plain field, so it holds whichever write, the
 * load callback or the setter, ran last.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.service.odata.ODataApi;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.LoyaltyDispatcher;
import unnamed.LoyaltySettingsModel;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromSingle;

public final class LoyaltySettingsRepositoryImpl implements LoyaltySettingsRepository {
	private final ODataApi oDataApi;
	/**
	 * Null until the first successful load or explicit set. A failed load leaves the previous
	 * value in place.
	 */
	private LoyaltySettingsDomainModel loyaltySettingsCache;

	@Inject
	public LoyaltySettingsRepositoryImpl(ODataApi oDataApi) {
		Intrinsics.checkNotNullParameter(oDataApi, "oDataApi");
		this.oDataApi = oDataApi;
	}

	/**
	 * Runs the function on the value and discards its result.
	 */
	public static void cacheLoyaltySettings(Function1 function1, Object obj) {
		loadLoyaltySettings$lambda$0(function1, obj);
	}

	private static final void loadLoyaltySettings$lambda$0(Function1 function1, Object obj) {
		Intrinsics.checkNotNullParameter(function1, "$tmp0");
		function1.invoke(obj);
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.LoyaltySettingsRepository
	public LoyaltySettingsDomainModel getLoyaltySettings() {
		return this.loyaltySettingsCache;
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.LoyaltySettingsRepository
	public Completable loadLoyaltySettings() {
		Single loyaltySettings = this.oDataApi.getLoyaltySettings();
		final class LoyaltySettingsHandler extends Lambda implements Function1 {
			@Override
			public Object invoke(Object obj) {
				invoke((LoyaltySettingsModel)obj);
				return Unit.INSTANCE;
			}

			public final void invoke(LoyaltySettingsModel loyaltySettingsApiModel) {
				Intrinsics.checkNotNull(loyaltySettingsApiModel);
				// Only the converted domain model is cached, not the API model.
				LoyaltySettingsRepositoryImpl.this.loyaltySettingsCache = LoyaltySettingsDomainModel.Companion.fromApiModel(loyaltySettingsApiModel);
			}

			public LoyaltySettingsHandler() {
				super(1);
			}
		}

		// Nothing is fetched until the Completable is subscribed. The settings value is cached as
		// a side effect and then dropped by the Completable, so callers read it through
		// getLoyaltySettings after completion.
		SingleDoOnSuccess doOnSuccess = new SingleDoOnSuccess(loyaltySettings, new LoyaltyDispatcher(new LoyaltySettingsHandler(), 25));
		return new CompletableFromSingle(doOnSuccess);
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.LoyaltySettingsRepository
	public void setLoyaltySettings(LoyaltySettingsDomainModel domainModel) {
		Intrinsics.checkNotNullParameter(domainModel, "domainModel");
		this.loyaltySettingsCache = domainModel;
	}
}
