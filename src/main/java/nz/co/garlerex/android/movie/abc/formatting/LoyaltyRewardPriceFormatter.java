package nz.co.garlerex.android.movie.abc.formatting;

import com.google.inject.ImplementedBy;

import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardPrice;

/**
 * The price of a loyalty reward as text, in points, money or both.
 */
@ImplementedBy(LoyaltyRewardPriceFormatterImpl.class)
public interface LoyaltyRewardPriceFormatter {

    String toStringValue(LoyaltyRewardPrice loyaltyRewardPrice, String currencyCode);
}
