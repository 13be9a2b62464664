/*
 * Turns the rewards service's stream into list rows for the rewards screen. getRewards maps each
 * emission, keeping its state and passing its data through mapToViewData, which builds one row per
 * reward and asks priceText for the points label. The tag threshold is read from app settings on
 * every mapping, and refresh only hands on to the service.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import androidx.lifecycle.ViewModel;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.utils.ResultData;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Maps the member's rewards into list rows: the days left when a reward expires within the coming
 * year, the items left for a limited reward under the tag threshold, and the points price.
 */
public final class LoyaltyRewardsViewModelImpl extends ViewModel implements LoyaltyRewardsViewModel {
    private final LoyaltyRewardsService rewardsService;
    private final AppSettings appSettings;
    private final StringResources resources;

    @Inject
    public LoyaltyRewardsViewModelImpl(LoyaltyRewardsService rewardsService, AppSettings appSettings, StringResources resources) {
        Intrinsics.checkNotNullParameter(rewardsService, "rewardsService");
        Intrinsics.checkNotNullParameter(appSettings, "appSettings");
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.rewardsService = rewardsService;
        this.appSettings = appSettings;
        this.resources = resources;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable getRewards() {
        Observable<ResultData<List<LoyaltyReward>>> rewards = this.rewardsService.getRewards();
        // The state is copied unchanged; a result without data keeps null data.
        return rewards.map(result -> new ResultData<>(result.getState(), mapToViewData(result.getData())));
    }

    @Override
    public void refresh() {
        this.rewardsService.refreshRewards();
    }

    private List<LoyaltyRewardViewData> mapToViewData(List<LoyaltyReward> rewards) {
        if (rewards == null) {
            return null;
        }
        List<LoyaltyRewardViewData> rows = new ArrayList<>();
        for (LoyaltyReward reward : rewards) {
            Integer daysRemaining = null;
            DateTime latestDateAvailable = reward.getLatestDateAvailable();
            if (latestDateAvailable != null) {
                // Both ends become local dates, so only whole calendar days count.
                int days = Days.daysBetween(DateTime.now().toLocalDate(), latestDateAvailable.toLocalDate()).getDays();
                // Only 0 to 365 give a tag: ending today gives 0, while yesterday (-1) or 400 days
                // away both give null.
                daysRemaining = 0 <= days && days < 366 ? Integer.valueOf(days) : null;
            }
            // With a threshold of 5, a limited reward with 3 left gives 3; with 0 or 8 left, or
            // when unlimited, it gives null.
            Integer itemsRemaining = !reward.isUnlimited() && reward.getQuantityRemaining() > 0
                    && reward.getQuantityRemaining() <= this.appSettings.loyaltyRewardTagQuantityThreshold()
                    ? Integer.valueOf(reward.getQuantityRemaining()) : null;
            rows.add(new LoyaltyRewardViewData(reward.getRecognitionId(), reward.getName(), daysRemaining, itemsRemaining, priceText(reward.getPrice())));
        }
        return rows;
    }

    private String priceText(LoyaltyRewardPrice price) {
        // No price or no points price leaves the label empty.
        if (price == null || price.getPoints() == null) {
            return "";
        }
        LoyaltyPointsValue points = price.getPoints();
        // The decimal count comes from the points value, so 2 digits print 12.5 as 12.50; the
        // separator follows the device's default locale.
        String value = String.format("%." + points.getFractionDigits() + "f", points.getValue());
        return this.resources.getString(R.string.loyalty_reward_price_points, value);
    }
}
