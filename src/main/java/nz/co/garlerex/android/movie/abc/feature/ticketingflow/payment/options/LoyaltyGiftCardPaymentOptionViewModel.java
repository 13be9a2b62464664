/*
 * Offers a logged-in loyalty member's gift card balance as a payment option. The constructor shows
 * the balance as detail text when a member is present, converting dollars to cents and formatting
 * for the current cinema. proceed builds a LoyaltyCardPartialPayment that pays the lesser of the
 * balance and the requested amount. The option reports itself available for any remaining amount.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import com.google.inject.Inject;

import java.util.Collection;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;

import unnamed.LoyaltyMember;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;

/**
 * A view model for gift card payment options
 */
public final class LoyaltyGiftCardPaymentOptionViewModel extends PaymentOptionViewModel implements ILoyaltyGiftCardPaymentOptionViewModel {
    private final OrderState orderState;
    private final CurrencyDisplayFormatter currencyDisplayFormatting;
    private final LoyaltyService loyaltyService;
    private final StringResources stringResources;

    @Inject
    public LoyaltyGiftCardPaymentOptionViewModel(
            OrderState orderState,
            CurrencyDisplayFormatter currencyDisplayFormatting,
            LoyaltyService loyaltyService,
            StringResources stringResources) {

        super(stringResources.getString(R.string.loyalty_card_payment_heading),
                "loyaltyGiftCard",
                PaymentOptionType.LOYALTY_GIFT_CARD);

        this.orderState = orderState;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.loyaltyService = loyaltyService;
        this.stringResources = stringResources;

        LoyaltyMember loyaltyMember = loyaltyService.getLoyaltyMember();
        // Without a logged-in member the detail text is left unset.
        if (loyaltyMember != null) {
            // The balance is a double in dollars and is rounded to whole cents. For example, 12.34
            // * 100 gives 1233.9999999999998, which rounds to 1234.
            String formattedBalance = currencyDisplayFormatting.formatCurrency(
                    orderState.getCinemaId(),
                    Math.round(loyaltyMember.giftCardBalance * 100.0));
            getPaymentOptionDetail().set(stringResources.getString(R.string.loyalty_card_payment_balance, formattedBalance));
        }
    }

    @Override
    public Single proceed(Collection<? extends PartialPayment> approvedPartialPaymentMethods, long availableAmountInCents) {
        // The emitter body runs on each subscription, so the member and balance are read fresh at
        // that time rather than when proceed is called.
        return new SingleCreate(emitter -> {
            LoyaltyCardPartialPayment payment = new LoyaltyCardPartialPayment();
            LoyaltyMember loyaltyMember = loyaltyService.getLoyaltyMember();
            payment.LoyaltyCardNumber = loyaltyMember != null ? loyaltyMember.cardNumber : null;
            // A missing member gives a balance of 0 and a null card number.
            payment.balanceInCents = (int) Math.round((loyaltyMember != null ? loyaltyMember.giftCardBalance : 0.0) * 100.0);
            // Pay no more than the card balance
            payment.setAmountInCents(Math.min(payment.balanceInCents, (int) availableAmountInCents));
            payment.setTitle(getTitle());
            emitter.onSuccess(payment);
        });
    }

    @Override
    public boolean getUpdatedAvailability(long remainingAmountInCents) {
        // Always true, whatever the remaining amount.
        return true;
    }
}
