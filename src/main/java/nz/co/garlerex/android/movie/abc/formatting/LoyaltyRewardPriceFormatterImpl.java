/*
 * Builds the display text for a loyalty reward's price. It first branches on whether the reward
 * also costs points, then on the price type: dollar off, percentage off, set price or no price. It
 * then fills the matching string resource. Money goes through CurrencyDisplayFormatter with the
 * caller's currency code, after being converted to hundredths. Points go through
 * LoyaltyPointsValueFormatter with their unit word. A price type outside these four throws
 * NoWhenBranchMatchedException.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import com.google.inject.Inject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardPrice;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardPriceType;

public final class LoyaltyRewardPriceFormatterImpl implements LoyaltyRewardPriceFormatter {

    private final StringResources stringResources;
    private final CurrencyDisplayFormatter currencyDisplayFormatter;
    private final LoyaltyPointsValueFormatter loyaltyPointsValueFormatter;

    @Inject
    public LoyaltyRewardPriceFormatterImpl(
            StringResources stringResources,
            CurrencyDisplayFormatter currencyDisplayFormatter,
            LoyaltyPointsValueFormatter loyaltyPointsValueFormatter
    ) {
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(currencyDisplayFormatter, "currencyDisplayFormatter");
        Intrinsics.checkNotNullParameter(loyaltyPointsValueFormatter, "loyaltyPointsValueFormatter");

        this.stringResources = stringResources;
        this.currencyDisplayFormatter = currencyDisplayFormatter;
        this.loyaltyPointsValueFormatter = loyaltyPointsValueFormatter;
    }

    @Override
    public String toStringValue(LoyaltyRewardPrice loyaltyPointsValue, String currencyCode) {
        Intrinsics.checkNotNullParameter(loyaltyPointsValue, "loyaltyPointsValue");
        // A reward with points shows them alongside the price text. A reward without points uses
        // the plain formats in the else branch.
        if (loyaltyPointsValue.getPoints() != null) {
            LoyaltyRewardPriceType priceType = loyaltyPointsValue.getPriceType();

            if (priceType instanceof LoyaltyRewardPriceType.DollarOff) {
                // Dollars become hundredths through a float product rounded to the nearest cent,
                // e.g. 2.5 becomes 250.
                String concat = currencyDisplayFormatter.formatCurrencyForCurrencyCode(
                        currencyCode,
                        (long) Math.round((float) ((LoyaltyRewardPriceType.DollarOff) loyaltyPointsValue.getPriceType()).getDollarOff() *
                                100f)
                );
                // The format receives the formatted amount first, then the points with their unit.
                return stringResources.getString(
                        R.string.format_recognition_amount_off_with_points,
                        concat,
                        loyaltyPointsValueFormatter.toStringValueWithUnit(loyaltyPointsValue.getPoints())
                );
            }

            // The percent is passed to the format unscaled. Any scaling or symbol comes from the
            // resource.
            if (priceType instanceof LoyaltyRewardPriceType.PercentageOff) {
                String concat = loyaltyPointsValueFormatter.toStringValueWithUnit(loyaltyPointsValue.getPoints());
                return stringResources.getString(
                        R.string.format_recognition_percentage_off_with_points,
                        ((LoyaltyRewardPriceType.PercentageOff) loyaltyPointsValue.getPriceType()).getPercent(),
                        concat
                );
            }

            // Converted to hundredths in the same way: 12.99 becomes 1299. Because the product is
            // a float, amounts stay exact only up to 16,777,216 hundredths, which is 167,772.16.
            if (priceType instanceof LoyaltyRewardPriceType.SetPrice) {
                String concat = currencyDisplayFormatter.formatCurrencyForCurrencyCode(
                        currencyCode,
                        (long) Math.round((float) ((LoyaltyRewardPriceType.SetPrice) loyaltyPointsValue.getPriceType()).getPrice() * 100f)
                );
                return stringResources.getString(
                        R.string.format_recognition_amount_and_point,
                        concat,
                        loyaltyPointsValueFormatter.toStringValueWithUnit(loyaltyPointsValue.getPoints())
                );
            }

            // With no money part, the label is just the points and their unit.
            if (priceType instanceof LoyaltyRewardPriceType.NoPrice) {
                return loyaltyPointsValueFormatter.toStringValueWithUnit(loyaltyPointsValue.getPoints());
            }
            else {
                // Reached only for a price type subclass not handled above.
                throw new NoWhenBranchMatchedException();
            }
        }
        else {
            // No points: each type shows only its own price text.
            LoyaltyRewardPriceType priceType = loyaltyPointsValue.getPriceType();

            if (priceType instanceof LoyaltyRewardPriceType.DollarOff) {
                return stringResources.getString(
                        R.string.format_recognition_amount_off,
                        currencyDisplayFormatter.formatCurrencyForCurrencyCode(
                                currencyCode,
                                (long) Math.round((float) ((LoyaltyRewardPriceType.DollarOff) loyaltyPointsValue.getPriceType()).getDollarOff() *
                                        100f)
                        )
                );
            }
            else if (priceType instanceof LoyaltyRewardPriceType.PercentageOff) {
                return stringResources.getString(
                        R.string.format_recognition_percentage_off,
                        ((LoyaltyRewardPriceType.PercentageOff) loyaltyPointsValue.getPriceType()).getPercent()
                );
            }
            else if (priceType instanceof LoyaltyRewardPriceType.SetPrice) {
                // A set price without points is shown as the bare amount, with no wrapping format
                // string.
                return currencyDisplayFormatter.formatCurrencyForCurrencyCode(
                        currencyCode,
                        (long) Math.round((float) ((LoyaltyRewardPriceType.SetPrice) loyaltyPointsValue.getPriceType()).getPrice() * 100f)
                );
            }
            else if (priceType instanceof LoyaltyRewardPriceType.NoPrice) {
                // No price and no points gives the "free" label.
                return stringResources.getString(R.string.loyalty_recognition_free);
            }
            else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
