/*
 * Binds one reward row. It sets the binding's view data and picks what the single chip shows: days
 * left, items left, or nothing. It shows the price line only when there is a price, and it
 * attaches a click listener that reports the reward's recognition id to the shared listener.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ListItemLoyaltyRewardBinding;
import nz.co.garlerex.android.movie.abc.ui.views.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ClickRouter;

public final class LoyaltyRewardViewHolder extends RecyclerView.ViewHolder {
    private final ListItemLoyaltyRewardBinding binding;
    private final LoyaltyRewardsListener listener;

    public LoyaltyRewardViewHolder(ListItemLoyaltyRewardBinding binding, LoyaltyRewardsListener listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * Static bridge to the private click handler, taking the holder and the bound view data
     * explicitly.
     */
    public static void onRewardItemClick(LoyaltyRewardViewHolder holder, LoyaltyRewardViewData viewData, View view) {
        LoyaltyRewardViewHolder.bindClickListener(holder, viewData, view);
    }

    public final ListItemLoyaltyRewardBinding getBinding() {
        return this.binding;
    }

    public final LoyaltyRewardsListener getListener() {
        return this.listener;
    }

    public final void bind(final LoyaltyRewardViewData viewData) {
        Intrinsics.checkNotNullParameter(viewData, "viewData");
        this.binding.setViewData(viewData);
        // The expiry chip takes priority over the remaining-count chip. Only one shows, and with
        // neither the chip is hidden.
        if (viewData.getNumberOfDaysRemaining() != null) {
            final Resources resources = this.binding.getRoot().getResources();
            final Integer numberOfDaysRemaining = viewData.getNumberOfDaysRemaining();
            // Zero days uses the today text and one uses the tomorrow text. Any other count is
            // formatted into the days text, so 5 shows the days string filled with 5.
            final String string = (numberOfDaysRemaining != null && numberOfDaysRemaining == 0) ? resources.getString(R.string.loyalty_rewards_expiry_tag_today) : ((numberOfDaysRemaining != null && numberOfDaysRemaining == 1) ? resources.getString(R.string.loyalty_rewards_expiry_tag_tomorrow) : resources.getString(R.string.loyalty_rewards_expiry_tag_days, new Object[] { viewData.getNumberOfDaysRemaining() }));
            Intrinsics.checkNotNull(string);
            final Context context = this.binding.getRoot().getContext();
            final TypedValue outValue = new TypedValue();
            // Passing true resolves references, so outValue.resourceId names the colour resource
            // that the theme attribute points to.
            context.getTheme().resolveAttribute(R.attr.RewardDaysLeftColor, outValue, true);
            final ListItemLoyaltyRewardBinding binding = this.binding;
            binding.chip.setText((CharSequence)string);
            binding.chip.setChipBackgroundColorResource(outValue.resourceId);
            binding.chip.setVisibility(View.VISIBLE);
        }
        else if (viewData.getNumberOfItemsRemaining() != null) {
            final ListItemLoyaltyRewardBinding binding2 = this.binding;
            Chip chip = binding2.chip;
            Intrinsics.checkNotNullExpressionValue((Object)chip, "chip");
            ViewExtKt.setRewardItemRemainingText(chip, viewData.getNumberOfItemsRemaining());
            binding2.chip.setVisibility(View.VISIBLE);
        }
        else {
            // Holders are recycled, so each branch sets visibility explicitly. Otherwise a row
            // could keep a chip shown for an earlier item.
            this.binding.chip.setVisibility(View.GONE);
        }
        this.binding.rewardDetailInfo.setText((CharSequence)viewData.getPrice());
        final ListItemLoyaltyRewardBinding binding3 = this.binding;
        final View rewardDetailInfo = binding3.rewardDetailInfo;
        Intrinsics.checkNotNullExpressionValue((Object)rewardDetailInfo, "rewardDetailInfo");
        // The price line is hidden when the price string is empty. getPrice must not return null,
        // since its length is read.
        rewardDetailInfo.setVisibility((viewData.getPrice().length() > 0) ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, so a click always reports the item currently bound
        // rather than an earlier one.
        this.binding.getRoot().setOnClickListener(new ClickRouter(15, this, viewData));
    }

    private static final void bindClickListener(final LoyaltyRewardViewHolder holder, final LoyaltyRewardViewData viewData, final View it) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(viewData, "$viewData");
        // Reports only the recognition id. The listener gets no view or position.
        holder.listener.onRewardsClicked(viewData.getRecognitionId());
    }
}
