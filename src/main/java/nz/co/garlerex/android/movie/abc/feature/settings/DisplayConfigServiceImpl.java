/*
 * Takes the repository's display profile stream and adjusts each profile to the current loyalty
 * sign-in state. Each ResultData is mapped as it arrives. A present profile goes through
 * getLoyaltyDetailsProfile and keeps its original state. A missing profile becomes an error result
 * carrying NoSuchElementException. The sign-in and loyalty checks run at mapping time, so they
 * reflect the state when each item is emitted.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.inject.Inject;

import java.util.List;
import java.util.NoSuchElementException;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsOption;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsProfile;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateError;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;

public final class DisplayConfigServiceImpl implements DisplayConfigService {
	private final AppSettings appSettings;
	private final DisplayConfigRepository repository;
	private final LoyaltyRepository loyaltyRepository;

	@Inject
	public DisplayConfigServiceImpl(DisplayConfigRepository repository, LoyaltyRepository loyaltyRepository, AppSettings appSettings) {
		Intrinsics.checkNotNullParameter(repository, "repository");
		Intrinsics.checkNotNullParameter(loyaltyRepository, "loyaltyRepository");
		Intrinsics.checkNotNullParameter(appSettings, "appSettings");
		this.repository = repository;
		this.loyaltyRepository = loyaltyRepository;
		this.appSettings = appSettings;
	}

	private static final ResultData _get_displayConfig_$lambda$0(Function1 function1, Object obj) {
		Intrinsics.checkNotNullParameter(function1, "$tmp0");
		return (ResultData) function1.invoke(obj);
	}

	public static ResultData mapDisplayConfig(Function1 function1, Object obj) {
		return _get_displayConfig_$lambda$0(function1, obj);
	}

	/**
	 * When a member is logged in or loyalty is disabled, this returns a copy with the same flag
	 * and options. Otherwise a Login option is appended at the end and the highlight flag is
	 * forced to true. Example: with loyalty enabled and no member, [Rewards, Settings] with the
	 * flag false becomes [Rewards, Settings, Login] with the flag true.
	 */
	private final LoyaltyDetailsProfile getLoyaltyDetailsProfile(LoyaltyDetailsProfile loyaltyDetailsProfile) {
		LoyaltyDetailsProfile loyaltyDetailsProfile2;
		if (this.loyaltyRepository.memberLoggedIn() || !this.appSettings.getLoyaltyEnabled()) {
			loyaltyDetailsProfile2 = new LoyaltyDetailsProfile(loyaltyDetailsProfile.getHighlightFirstOption(), loyaltyDetailsProfile.getOptions());
		} else {
			List listOfSingle = CollectionsKt.listOf(LoyaltyDetailsOption.Login.INSTANCE);
			List plus = CollectionsKt.plus(loyaltyDetailsProfile.getOptions(), listOfSingle);
			loyaltyDetailsProfile2 = new LoyaltyDetailsProfile(true, plus);
		}
		return loyaltyDetailsProfile2;
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.DisplayConfigService
	public Observable getDisplayConfig() {
		Observable displayConfig = this.repository.getDisplayConfig();
		final class DisplayConfigMapper extends Lambda implements Function1 {
			@Override
			public Object invoke(Object obj) {
				return invoke((ResultData) obj);
			}

			public final ResultData invoke(ResultData resultData) {
				ResultData data;
				Intrinsics.checkNotNullParameter(resultData, "resultData");
				// A null payload is reported as an error state with null data, instead of being
				// passed to getLoyaltyDetailsProfile, which reads fields from the profile.
				if (((LoyaltyDetailsProfile)resultData.getData()) != null) {
					data = new ResultData(resultData.getState(), DisplayConfigServiceImpl.this.getLoyaltyDetailsProfile((LoyaltyDetailsProfile)resultData.getData()));
				}
				else {
					data = new ResultData(new ResultStateError(new NoSuchElementException()), null);
				}
				return data;
			}

			public DisplayConfigMapper() {
				super(1);
			}
		}

		// Mapping is lazy: no profile is read until the returned Observable is subscribed.
		return new ObservableMap(displayConfig, new ActionDispatcher(new DisplayConfigMapper(), 6));
	}
}
