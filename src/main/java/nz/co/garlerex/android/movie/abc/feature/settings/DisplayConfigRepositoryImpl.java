/*
 * Reads the stored display profile, fills in any default options it lacks, and emits it as a
 * ResultData stream. The storage Single is mapped through mergeWithDefault, and any storage error
 * is replaced by the default profile. Both paths report ResultStateSuccess, so subscribers get one
 * item, then completion.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsOption;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsProfile;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class DisplayConfigRepositoryImpl implements DisplayConfigRepository {
	private final DisplayConfigStorage displayConfigStorage;

	@Inject
	public DisplayConfigRepositoryImpl(DisplayConfigStorage displayConfigStorage) {
		Intrinsics.checkNotNullParameter(displayConfigStorage, "displayConfigStorage");
		this.displayConfigStorage = displayConfigStorage;
	}

	/**
	 * Applies the function to the value and casts its result to ResultData; mapDisplayConfig is
	 * the public entry to it.
	 */
	private static final ResultData _get_displayConfig_$lambda$0(Function1 function1, Object obj) {
		Intrinsics.checkNotNullParameter(function1, "$tmp0");
		return (ResultData) function1.invoke(obj);
	}

	public static ResultData mapDisplayConfig(Function1 function1, Object obj) {
		return _get_displayConfig_$lambda$0(function1, obj);
	}

	/**
	 * A null profile falls back to the default. The result lists each default option the profile
	 * lacks, in default order, followed by the profile's own options in their own order,
	 * duplicates included. The highlight flag comes from the profile. Example: stored options
	 * [Settings, Rewards] give the ten other defaults first, then Settings, Rewards. A null
	 * profile merges the default with itself and gives the plain default list.
	 */
	private final LoyaltyDetailsProfile mergeWithDefault(LoyaltyDetailsProfile loyaltyDetailsProfile) {
		if (loyaltyDetailsProfile == null) {
			loyaltyDetailsProfile = DisplayConfigRepository.companion.getDEFAULT_DISPLAY_CONFIG();
		}
		// Iterates a mutable copy of the default options, so the shared default list is not
		// altered.
		List mutableList = CollectionsKt.toMutableList(DisplayConfigRepository.companion.getDEFAULT_DISPLAY_CONFIG().getOptions());
		List<LoyaltyDetailsOption> options = loyaltyDetailsProfile.getOptions();
		ArrayList arrayList = new ArrayList();
		Iterator it = mutableList.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (!loyaltyDetailsProfile.getOptions().contains((LoyaltyDetailsOption)next)) {
				arrayList.add(next);
			}
		}
		List plus = CollectionsKt.plus(arrayList, options);
		return new LoyaltyDetailsProfile(loyaltyDetailsProfile.getHighlightFirstOption(), plus);
	}

	@Override  // nz.co.garlerex.android.movie.abc.feature.settings.DisplayConfigRepository
	public Observable getDisplayConfig() {
		Single display = this.displayConfigStorage.getDisplay();
		final class DisplayConfigMapper extends Lambda implements Function1 {
			@Override
			public Object invoke(Object obj) {
				return invoke((Optional) obj);
			}

			public final ResultData invoke(Optional it) {
				Intrinsics.checkNotNullParameter(it, "it");
				// Whatever the Optional holds is passed on. A null value is replaced by the
				// default inside mergeWithDefault.
				LoyaltyDetailsProfile loyaltyDetailsProfileMergeWithDefault = DisplayConfigRepositoryImpl.this.mergeWithDefault((LoyaltyDetailsProfile) OptionalKt.get(it));
				return new ResultData(ResultStateSuccess.INSTANCE, loyaltyDetailsProfileMergeWithDefault);
			}

			public DisplayConfigMapper() {
				super(1);
			}
		}

		SingleMap map = new SingleMap(display, new ActionDispatcher(new DisplayConfigMapper(), 5));
		// Errors from storage, such as a failed resource read or JSON parse, end here and become
		// the default profile with a success state.
		return map.onErrorReturnItem(new ResultData(ResultStateSuccess.INSTANCE, DisplayConfigRepository.companion.getDEFAULT_DISPLAY_CONFIG())).toObservable();
	}
}
