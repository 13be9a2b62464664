package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.service.odata.ODataApi;

import unnamed.Checks;
import unnamed.Completable;
import unnamed.DoOnSuccessSingle;
import unnamed.EmptyResult;
import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.LoyaltyDispatcher;
import unnamed.LoyaltySettingsApiModel;
import unnamed.Single;
import unnamed.SingleToCompletable;

public final class LoyaltySettingsRepositoryImpl implements LoyaltySettingsRepository {
	private final ODataApi oDataApi;
	/**
	 * Null until a load succeeds or a model is set.
	 */
	private LoyaltySettingsDomainModel loyaltySettingsCache;

	@Inject
	public LoyaltySettingsRepositoryImpl(ODataApi oDataApi) {
		Checks.checkNotNullParameter(oDataApi, "oDataApi");
		this.oDataApi = oDataApi;
	}

	public static void cacheLoyaltySettings(Function1 function1, Object obj) {
		loadLoyaltySettings$lambda$0(function1, obj);
	}

	private static final void loadLoyaltySettings$lambda$0(Function1 function1, Object obj) {
		Checks.checkNotNullParameter(function1, "$tmp0");
		function1.invoke(obj);
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.LoyaltySettingsRepository
	public LoyaltySettingsDomainModel getLoyaltySettings() {
		return this.loyaltySettingsCache;
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.LoyaltySettingsRepository
	public Completable loadLoyaltySettings() {
		// The cache is written only on success. Errors pass through the completable and leave the
		// cache as it was.
		Single loyaltySettings = this.oDataApi.getLoyaltySettings();
		final class LoyaltySettingsHandler extends LambdaBase implements Function1 {
			@Override
			public Object invoke(Object obj) {
				invoke((LoyaltySettingsApiModel)obj);
				return EmptyResult.INSTANCE;
			}

			public final void invoke(LoyaltySettingsApiModel loyaltySettingsApiModel) {
				// A null API model fails the check before the cache is touched.
				Checks.checkNotNull(loyaltySettingsApiModel);
				LoyaltySettingsRepositoryImpl.this.loyaltySettingsCache = LoyaltySettingsDomainModel.Companion.fromApiModel(loyaltySettingsApiModel);
			}

			public LoyaltySettingsHandler() {
				super(1);
			}
		}

		DoOnSuccessSingle doOnSuccess = new DoOnSuccessSingle(loyaltySettings, new LoyaltyDispatcher(new LoyaltySettingsHandler(), 25));
		return new SingleToCompletable(doOnSuccess);
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.LoyaltySettingsRepository
	public void setLoyaltySettings(LoyaltySettingsDomainModel domainModel) {
		Checks.checkNotNullParameter(domainModel, "domainModel");
		// Replaces whatever the last load cached.
		this.loyaltySettingsCache = domainModel;
	}
}
