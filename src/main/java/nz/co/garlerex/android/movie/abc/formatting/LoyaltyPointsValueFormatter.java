package nz.co.garlerex.android.movie.abc.formatting;

import com.google.inject.ImplementedBy;

import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyPointsValue;

/**
 * Loyalty point amounts as text, with or without the points unit.
 */
@ImplementedBy(LoyaltyPointsValueFormatterImpl.class)
public interface LoyaltyPointsValueFormatter {

    String toStringValue(LoyaltyPointsValue loyaltyPointsValue);

    String toStringValueWithUnit(LoyaltyPointsValue loyaltyPointsValue);
}
