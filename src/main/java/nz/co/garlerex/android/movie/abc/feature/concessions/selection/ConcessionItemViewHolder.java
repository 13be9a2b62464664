/*
 * Binds one concession to a grid cell and routes taps on that cell. bind gathers the description,
 * price label, loyalty text from getLoyaltyPoints, the badge count from the order's selected
 * concessions and a CDN image URL into a ConcessionItemViewData, then sets it on the data binding.
 * It also registers a callback so later availability changes update that same view data.
 * onConcessionClick reads the view data's availability flags to decide which callback method, if
 * any, to call. The order state and string resources are package-private so the availability
 * callback class can read them.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionGridItemBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemViewData;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.ui.utils.ConcessionHelperKt;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

import unnamed.CollectionHelpers;
import unnamed.ClickDispatcherWithArgs;
import kotlin.jvm.internal.Intrinsics;

public final class ConcessionItemViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final ConcessionGridItemBinding binding;

    @NotNull
    final OrderState orderState;

    @NotNull
    private final CurrencyDisplayFormatter currencyDisplayFormatting;

    @NotNull
    private final ConcessionGridItemCallback concessionGridItemCallback;

    @NotNull
    private final LoyaltyService loyaltyService;

    @NotNull
    final StringResources stringResources;

    @NotNull
    private final NumberFormatHelper numberFormatHelper;

    @NotNull
    private final IBusinessCalendar businessCalendar;

    @NotNull
    private final CdnUrlHelper cdnUrlFactory;

    public ConcessionItemViewHolder(
        @NotNull ConcessionGridItemBinding binding,
        @NotNull OrderState orderState,
        @NotNull CurrencyDisplayFormatter currencyDisplayFormatting,
        @NotNull ConcessionGridItemCallback concessionGridItemCallback,
        @NotNull LoyaltyService loyaltyService,
        @NotNull StringResources stringResources,
        @NotNull NumberFormatHelper numberFormatHelper,
        @NotNull IBusinessCalendar businessCalendar,
        @NotNull CdnUrlHelper cdnUrlFactory) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        Intrinsics.checkNotNullParameter(currencyDisplayFormatting, "currencyDisplayFormatting");
        Intrinsics.checkNotNullParameter(concessionGridItemCallback, "concessionGridItemCallback");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(numberFormatHelper, "numberFormatHelper");
        Intrinsics.checkNotNullParameter(businessCalendar, "businessCalendar");
        Intrinsics.checkNotNullParameter(cdnUrlFactory, "cdnUrlFactory");
        this.binding = binding;
        this.orderState = orderState;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.concessionGridItemCallback = concessionGridItemCallback;
        this.loyaltyService = loyaltyService;
        this.stringResources = stringResources;
        this.numberFormatHelper = numberFormatHelper;
        this.businessCalendar = businessCalendar;
        this.cdnUrlFactory = cdnUrlFactory;
    }

    /**
     * Returns loyalty text only for a logged-in member. It checks for a discount first, then
     * alternate items, then the item's own recognition cost, and the first branch that matches
     * decides the result. Null means the cell shows no loyalty text.
     */
    private String getLoyaltyPoints(@NotNull PurchasableConcession concession) {
        if (loyaltyService.isMemberLoggedIn()) {
            if (concession.getHasDiscount()) {
                return ConcessionHelperKt.getBestDiscountText(concession, stringResources, currencyDisplayFormatting, orderState.getCinemaId());
            } else if (concession.getHasAlternateItems()) {
                // Seeded with the first alternate's cost when that alternate is redeemable, and
                // the loop below then lowers it to the cheapest redeemable alternate. Example:
                // redeemable alternates costing 300 and 150 plus a non-redeemable one costing 100
                // give 150.
                Double firstRedeemableAlternateCost = null;
                PurchasableConcession rewardPurchasableConcession =
                        CollectionHelpers.firstOrNull(concession.getAlternateItems());
                if (KotlinExtensionsKt.orFalse(rewardPurchasableConcession != null
                        ? Boolean.valueOf(rewardPurchasableConcession.getHasRecognition()) : null)) {
                    PurchasableConcession firstAlternateConcession = CollectionHelpers.firstOrNull(concession.getAlternateItems());
                    if (firstAlternateConcession != null) {
                        firstRedeemableAlternateCost = firstAlternateConcession.getRecognitionPointsCost();
                    }
                }

                // Cheapest points cost among the alternate items that can be redeemed
                for (PurchasableConcession conc : concession.getAlternateItems()) {
                    if (conc.getHasRecognition() && (firstRedeemableAlternateCost == null || firstRedeemableAlternateCost > conc.getRecognitionPointsCost())) {
                        firstRedeemableAlternateCost = conc.getRecognitionPointsCost();
                    }
                }

                // Stays null when no alternate is redeemable, so the method falls through and
                // returns null.
                if (firstRedeemableAlternateCost != null) {
                    String formattedPointsWithUnit = stringResources.getString(R.string.loyalty_points_format,
                            numberFormatHelper.formatPointsValue(firstRedeemableAlternateCost));
                    return String.format(stringResources.getString(R.string.concession_grid_parent_concession_price_tag), formattedPointsWithUnit);
                }
            } else if (concession.getHasRecognition()) {
                // A positive cost is shown as points; zero or less shows the free-quantity text
                // with the item's maximum recognition quantity instead.
                double recognitionPointsCost = concession.getRecognitionPointsCost();
                return recognitionPointsCost > 0.0
                        ? stringResources.getString(R.string.loyalty_points_format,
                                numberFormatHelper.formatPointsValue(recognitionPointsCost))
                        : stringResources.getString(R.string.loyalty_free_quantity_format, concession.getRecognitionMaxQuantity());
            }
        }
        return null;
    }

    @SuppressLint("CheckResult")
    public final void bind(@NotNull ConcessionItemWithQuantity concessionItemWithQuantity) {
        Intrinsics.checkNotNullParameter(concessionItemWithQuantity, "concessionItemWithQuantity");
        PurchasableConcession concessionItem = concessionItemWithQuantity.concessionItem;
        // Throws when the wrapper carries no concession, since every later step dereferences it.
        Intrinsics.checkNotNull(concessionItem);
        String description = concessionItem.getDescription();
        CharSequence formatPriceLabel = ConcessionHelperKt.formatPriceLabel(concessionItem, this.stringResources, this.currencyDisplayFormatting, this.orderState.getCinemaId());
        // Null when no price label could be formatted for this cinema.
        String priceText = formatPriceLabel != null ? formatPriceLabel.toString() : null;

        String loyaltyPoints = getLoyaltyPoints(concessionItem);

        int badgeCount = this.orderState.getSelectedConcessions().getBadgeCount(concessionItem);
        // Seeded with the current badge count so the cell is right at once; the availability
        // callback later overwrites it.
        ObservableInt selectedQuantity = new ObservableInt(badgeCount);
        String imageUrl = cdnUrlFactory.createUrlForConcessionImage(concessionItem).toString();

        ConcessionItemViewData viewData = new ConcessionItemViewData(concessionItem, description,
                priceText, loyaltyPoints, selectedQuantity, imageUrl);
        // The callback mutates this same viewData object, so status updates reach the cell once
        // the view data is set on the binding below.
        this.orderState.getSelectedConcessions().onConcessionAvailabilityStatusChange(concessionItem,
                new ConcessionItemViewHolder$bind$1(viewData, this, concessionItem));
        this.binding.setViewData(viewData);
        // The click listener gets the same viewData, holder and concession, so it sees the
        // availability flags as the callback has updated them.
        this.binding.getRoot().setOnClickListener(new ClickDispatcherWithArgs(viewData, 1, this, concessionItem));
    }

    /**
     * Available takes priority over restricted. An available item is reported together with the
     * member's login state. A restricted one is reported with its description and its per-day
     * availability text from the business calendar. Any other status is ignored.
     */
    private static void onConcessionClick$handleClick(ConcessionItemViewData viewData, ConcessionItemViewHolder holder, PurchasableConcession concession, View view) {
        Intrinsics.checkNotNullParameter(viewData, "$viewData");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        if (viewData.isConcessionAvailable().get()) {
            ConcessionGridItemCallback concessionGridItemCallback = holder.concessionGridItemCallback;
            Intrinsics.checkNotNull(concession);
            concessionGridItemCallback.onConcessionItemSelected(concession, holder.loyaltyService.isMemberLoggedIn());
        } else if (viewData.isConcessionRestricted().get()) {
            holder.concessionGridItemCallback.onRestrictedConcessionItemSelected(concession.getDescription(), concession.availabilityByDays(holder.businessCalendar, holder.stringResources));
        } else {
            KotlinExtensionsKt.doNothing();
        }
    }

    public static void onConcessionClick(ConcessionItemViewData data, ConcessionItemViewHolder holder, PurchasableConcession concession, View view) {
        // Only delegates to the handler above; the view argument is passed along but not read.
        onConcessionClick$handleClick(data, holder, concession, view);
    }
}
