/*
 * Turns a loyalty points value into text. The value supplies its own fraction digit count and the
 * default locale's DecimalFormat symbols are used. The unit variant appends the localized points
 * word after a space.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import com.google.inject.Inject;

import java.text.DecimalFormat;
import kotlin.jvm.internal.Intrinsics;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyPointsValue;

public final class LoyaltyPointsValueFormatterImpl implements LoyaltyPointsValueFormatter {

    private final StringResources stringResources;

    @Inject
    public LoyaltyPointsValueFormatterImpl(StringResources stringResources) {
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        this.stringResources = stringResources;
    }

    @Override
    public String toStringValue(LoyaltyPointsValue loyaltyPointsValue) {
        Intrinsics.checkNotNullParameter(loyaltyPointsValue, "loyaltyPointsValue");

        // Minimum and maximum fraction digits are set equal, so output is padded or rounded to
        // exactly that count. For example, 1234.56 with 0 digits gives "1,235" in an English
        // locale, and with 2 digits gives "1,234.56".
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(loyaltyPointsValue.getFractionDigits());
        df.setMinimumFractionDigits(loyaltyPointsValue.getFractionDigits());
        // At least one integer digit, so 0.5 with 1 digit gives "0.5" rather than ".5".
        df.setMinimumIntegerDigits(1);
        df.setDecimalSeparatorAlwaysShown(false);
        // Groups of three digits, using the locale's grouping separator.
        df.setGroupingSize(3);
        return df.format(loyaltyPointsValue.getValue());
    }

    @Override
    public String toStringValueWithUnit(LoyaltyPointsValue loyaltyPointsValue) {
        Intrinsics.checkNotNullParameter(loyaltyPointsValue, "loyaltyPointsValue");
        String value1 = toStringValue(loyaltyPointsValue);
        // Produces "<number> <points word>". The null branch is only taken if toStringValue
        // returned null.
        return value1 != null ? value1 + " " + stringResources.getString(R.string.loyalty_login_points)
                              : null;
    }
}
