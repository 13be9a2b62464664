/*
 * Builds the detail data for one loyalty reward and decides where its action button leads. start
 * pushes a recognition id into a subject, and getLoyaltyDetailsData combines that subject with the
 * rewards service's stream. Each pair goes through mapToViewData, which finds the reward and
 * derives its expiry, remaining count, helper text and action text. It also stores the navigation
 * target as a side effect, and selectAction later emits that stored target on the navigation
 * subject. Errors on the details stream are logged with Timber and still passed downstream.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import androidx.lifecycle.ViewModel;

import com.google.inject.Inject;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.utils.ResultData;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;
import org.joda.time.Days;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Lambda;
import org.joda.time.DateTime;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.Pair;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.rxkotlin.Observables;

public final class LoyaltyRewardDetailsViewModelImpl extends ViewModel implements LoyaltyRewardDetailsViewModel {
    private final LoyaltyRewardsService rewardsService;
    private final AppSettings appSettings;
    private final UiFlowSettings uiFlowSettings;
    private final StringResources resources;
    /**
     * Carries recognition ids from start. As a PublishSubject it does not replay, so an id pushed
     * before getLoyaltyDetailsData is subscribed never reaches the mapping.
     */
    private final PublishSubject event;
    /**
     * Emits the chosen target each time selectAction runs. Only observers subscribed at that
     * moment receive it.
     */
    private final PublishSubject navigation;
    /**
     * Written by mapToViewData and read by selectAction. It stays null until a mapping finds the
     * reward, and it keeps its previous value when a later mapping finds no reward.
     */
    private LoyaltyRewardDetailsNavigation navigationTarget;

    @Inject
    public LoyaltyRewardDetailsViewModelImpl(LoyaltyRewardsService rewardsService, AppSettings appSettings, UiFlowSettings uiFlowSettings, StringResources resources) {
        // Each null dependency fails here with an exception rather than later inside the stream.
        Intrinsics.checkNotNullParameter(rewardsService, "rewardsService");
        Intrinsics.checkNotNullParameter(appSettings, "appSettings");
        Intrinsics.checkNotNullParameter(uiFlowSettings, "uiFlowSettings");
        Intrinsics.checkNotNullParameter(resources, "resources");

        this.rewardsService = rewardsService;
        this.appSettings = appSettings;
        this.uiFlowSettings = uiFlowSettings;
        this.resources = resources;
        this.event = PublishSubject.create();
        this.navigation = PublishSubject.create();
    }

    @Override
    public PublishSubject getNavigation() {
        return this.navigation;
    }

    /**
     * Casts whatever the function returns to ResultData, so a function with another result type
     * fails here with ClassCastException.
     */
    private static final ResultData mapLoyaltyDetails(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (ResultData) function.invoke(value);
    }

    /**
     * Calls the function and drops its result, for callbacks used only for their side effect.
     */
    private static final void logLoyaltyDetailsError(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    // Entry points called by ActionDispatcher for the stream callbacks below
    public static ResultData applyMapper(Function1 function, Object value) {
        return mapLoyaltyDetails(function, value);
    }

    public static void applyErrorHandler(Function1 function, Object value) {
        logLoyaltyDetailsError(function, value);
    }

    @Override
    public Observable getLoyaltyDetailsData() {
        // combineLatest emits nothing until both the id subject and the rewards stream have
        // emitted. After that, a new id or a new rewards list re-pairs with the other side's
        // latest value.
        Observable<Pair<String, ResultData<List<LoyaltyReward>>>> combine = Observables.INSTANCE.combineLatest(this.event, this.rewardsService.getRewards());
        final class LoyaltyDetailsMapper extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((Pair) o);
            }

            public final ResultData<LoyaltyRewardDetailsViewData> invoke(Pair pair2) {
                LoyaltyRewardDetailsViewData mapToViewData;
                Intrinsics.checkNotNullParameter(pair2, "<name for destructuring parameter 0>");
                String component1 = (String) pair2.component1();
                ResultData component2 = (ResultData) pair2.component2();
                LoyaltyRewardDetailsViewModelImpl loyaltyRewardDetailsViewModelImpl = LoyaltyRewardDetailsViewModelImpl.this;
                Intrinsics.checkNotNull(component1);
                // The data is null when the list is null or the id is not in it. The original
                // state is still passed on, so observers see the state even without view data.
                mapToViewData = loyaltyRewardDetailsViewModelImpl.mapToViewData(component1, (List) component2.getData(), LoyaltyRewardDetailsViewModelImpl.this.getAppSettings());
                return new ResultData<>(component2.getState(), mapToViewData);
            }

            public LoyaltyDetailsMapper() {
                super(1);
            }
        }
        LoyaltyDetailsMapper function1 = new LoyaltyDetailsMapper();
        // The mapper wrapped in ActionDispatcher is the map function, so the mapping runs once for
        // every combined pair.
        ObservableMap map = new ObservableMap(combine, new ActionDispatcher(function1, 18));
        // Only the error callback does work. doOnEach logs the error and then forwards it, so
        // subscribers still receive onError.
        return new ObservableDoOnEach(map, Functions.emptyConsumer(), new ActionDispatcher(LoyaltyDetailsErrorLogger.INSTANCE, 19), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
    }

    public final AppSettings getAppSettings() {
        return this.appSettings;
    }

    public final StringResources getResources() {
        return this.resources;
    }

    public final LoyaltyRewardsService getRewardsService() {
        return this.rewardsService;
    }

    public final UiFlowSettings getUiFlowSettings() {
        return this.uiFlowSettings;
    }

    @Override
    public void selectAction() {
        // The field is copied to a local first, so the null check and the emit use the same value.
        final LoyaltyRewardDetailsNavigation loyaltyRewardDetailsNavigation = navigationTarget;
        if (loyaltyRewardDetailsNavigation != null) {
            PublishSubject onNext = this.getNavigation();
            onNext.onNext(loyaltyRewardDetailsNavigation);
        }
    }

    @Override
    public void start(String recognitionId) {
        Intrinsics.checkNotNullParameter(recognitionId, "recognitionId");
        // Each call triggers a new mapping against the latest rewards list, once both streams have
        // emitted.
        event.onNext(recognitionId);
    }

    private final LoyaltyRewardDetailsViewData mapToViewData(String recognitionId, List<LoyaltyReward> list, AppSettings settings) {
        DateTime loyaltyReward;
        String str;
        String str2;
        String str3;
        String str4;
        Object obj;
        String str5 = null;
        String str6 = null;
        // A null list gives null view data and leaves navigationTarget untouched.
        if (list == null) {
            return null;
        }
        // Linear search for the first reward whose recognition id equals the requested one. Later
        // duplicates are ignored.
        Iterator<LoyaltyReward> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((LoyaltyReward)obj).getRecognitionId(), recognitionId)) {
                break;
            }
        }
        LoyaltyReward loyaltyReward2 = (LoyaltyReward)obj;
        if (loyaltyReward2 == null) {
            return null;
        }
        DateTime latestDateAvailable = loyaltyReward2.getLatestDateAvailable();
        if (latestDateAvailable != null) {
            DateTime now = DateTime.now();
            Intrinsics.checkNotNullExpressionValue(now, "now(...)");
            // Days counts whole calendar days between the two local dates. For example, expiry
            // tomorrow gives 1 and is kept, yesterday gives -1 and is dropped, and 400 days ahead
            // is dropped.
            int days = Days.daysBetween(now.toLocalDate(), latestDateAvailable.toLocalDate()).getDays();
            // Only show an expiry date that falls within the coming year
            loyaltyReward = 0 <= days && days < 366 ? latestDateAvailable : null;
        } else {
            loyaltyReward = null;
        }
        // The count is shown only for limited rewards with between 1 and the threshold items left.
        // With a threshold of 5, a remaining count of 3 gives 3, while 0 or 7 gives null.
        Integer valueOf = !loyaltyReward2.isUnlimited() && loyaltyReward2.getQuantityRemaining() > 0 && loyaltyReward2.getQuantityRemaining() <= settings.loyaltyRewardTagQuantityThreshold() ? Integer.valueOf(loyaltyReward2.getQuantityRemaining()) : null;
        TicketingFlow ticketingFlow = settings.getTicketingFlow();
        Intrinsics.checkNotNullExpressionValue(ticketingFlow, "getTicketingFlow(...)");
        // The target is set before the type switch, because the switch may clear it or add helper
        // text depending on this value.
        navigationTarget = getNavigationTarget(ticketingFlow);
        switch (loyaltyReward2.getRewardType()) {
            // For these two types a food and drink target is cleared, so the action text stays
            // empty and selectAction does nothing. Movie and cinema targets are kept without
            // helper text.
            case ADVANCE_BOOKING:
            case TICKET_TYPE:
                if (navigationTarget == LoyaltyRewardDetailsNavigation.OpenFoodAndDrink) {
                    navigationTarget = null;
                }
                break;
            // A food and drink target is cleared with no helper text. A movie or cinema target
            // keeps the helper text.
            case DISCOUNT_LIST:
                if (navigationTarget == LoyaltyRewardDetailsNavigation.OpenFoodAndDrink) {
                    navigationTarget = null;
                } else if (navigationTarget != null) {
                    str6 = resources.getString(R.string.loyalty_reward_redemption_helper_text);
                }
                break;
            // The helper text appears for every target except food and drink, including a null
            // target. For example, the food and beverage flow with food and drink disabled gives
            // null, and the helper text is still set.
            case CONCESSION_LIST:
                if (navigationTarget != LoyaltyRewardDetailsNavigation.OpenFoodAndDrink) {
                    str6 = resources.getString(R.string.loyalty_reward_redemption_helper_text);
                }
                break;
            default:
                break;
        }
        String imageCdnUrl = String.valueOf(loyaltyReward2.getImageCdnUrl());
        LoyaltyRewardType rewardType2 = loyaltyReward2.getRewardType();
        str = loyaltyReward2.getName();

        String description = loyaltyReward2.getDescription();
        str2 = description == null ? "" : description;
        LoyaltyRewardPrice rewardPrice = loyaltyReward2.getPrice();
        str3 = str6 == null ? "" : str6;
        // With no target the action text is empty. Otherwise it is the home page label that
        // matches the target.
        LoyaltyRewardDetailsNavigation loyaltyRewardDetailsNavigation = navigationTarget;
        if (loyaltyRewardDetailsNavigation != null) {
            str5 = getActionText(loyaltyRewardDetailsNavigation);
        }

        str4 = str5 == null ? "" : str5;
        return new LoyaltyRewardDetailsViewData(imageCdnUrl, rewardType2, str, str2, valueOf, valueOf, loyaltyReward, rewardPrice, str3, str4);
    }

    private final LoyaltyRewardDetailsNavigation getNavigationTarget(TicketingFlow ticketingFlow) {
        switch (ticketingFlow) {
            case MOVIES:
                return LoyaltyRewardDetailsNavigation.OpenMovie;
            case FOODANDBEVERAGE:
                // The food and beverage flow yields no target when food and drink mode is
                // disabled, so no action button text is produced.
                return (uiFlowSettings.getFoodAndDrinkMode() != FoodAndDrinkMode.FOODANDDRINKDISABLED) ? LoyaltyRewardDetailsNavigation.OpenFoodAndDrink : null;
            case CINEMAS:
                return LoyaltyRewardDetailsNavigation.OpenCinema;
            // Any other ticketing flow value throws NoWhenBranchMatchedException, which also
            // aborts mapToViewData.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps each target to the home page button label for films, cinemas or food and drink.
     */
    private final String getActionText(LoyaltyRewardDetailsNavigation navigation) {
        String string;
        switch (navigation) {
            case OpenMovie:
                string = resources.getString(R.string.homepage_button_films);
                break;
            case OpenCinema:
                string = resources.getString(R.string.homepage_button_cinemas);
                break;
            case OpenFoodAndDrink:
                string = resources.getString(R.string.homepage_button_food_n_drink);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Intrinsics.checkNotNull(string);
        return string;
    }
}
