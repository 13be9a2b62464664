/*
 * Supplies service fee display text and values from payment settings. The message uses a
 * configured template, or a string resource when that setting is empty; the fee is formatted as
 * currency for the given cinema, substituted into the template, and the result is parsed as HTML.
 * The fee amount and the inclusive flag both read the same cents setting.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Arrays;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;

public final class FeeServiceImpl implements FeeService {

    private final StringResources resources;
    private final PaymentSettings settings;
    private final CurrencyDisplayFormatter currencyDisplayFormatting;

    @Inject
    public FeeServiceImpl(
            StringResources resources,
            PaymentSettings settings,
            CurrencyDisplayFormatter currencyDisplayFormatting
    ) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(currencyDisplayFormatting, "currencyDisplayFormatting");
        this.resources = resources;
        this.settings = settings;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
    }

    /**
     * The amount is in cents and is formatted by the currency formatter for the given cinema id.
     */
    private final String getFormattedFee(String cinemaId, long valueInCents) {
        return currencyDisplayFormatting.formatCurrency(cinemaId, valueInCents);
    }

    @Override
    public CharSequence getFeeMessage(String cinemaId, long fee) {
        Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
        String template;
        String message = settings.getServiceFeeMessage();
        Intrinsics.checkNotNullExpressionValue(message, "getServiceFeeMessage(...)");
        // An empty configured message falls back to the default booking fee template from
        // resources.
        if (TextUtils.isEmpty(message)) {
            template = resources.getString(R.string.order_total_booking_fee);
            Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
        } else {
            template = message;
        }
        // The template takes one format argument, the formatted fee; substitution happens before
        // fromHtml, so HTML tags in the template become styling in the returned Spanned.
        Spanned feeMessage = Html.fromHtml(String.format(template, Arrays.copyOf(new Object[]{getFormattedFee(cinemaId, fee)}, 1)));
        Intrinsics.checkNotNullExpressionValue(feeMessage, "fromHtml(...)");
        return feeMessage;
    }

    @Override
    public long getFeeOverride() {
        return settings.getServiceFeeInCents();
    }

    @Override
    public boolean isFeeInclusive() {
        // Any non-zero configured fee, positive or negative, counts as inclusive; only zero counts
        // as not inclusive.
        return settings.getServiceFeeInCents() != 0;
    }
}
