/*
 * Offers loyalty points as a payment option in the ticketing flow. The constructor reads the
 * member's payment balance through LoyaltyService and MemberBalanceUtils and shows its cash value
 * as the option detail. It enables the option only when the order state reports a positive
 * loyalty-payable amount. proceed builds a LoyaltyPointsPartialPayment and sends its amount to the
 * payment service. LoyaltyPointsSuccessHandler or LoyaltyPointsErrorHandler then completes the
 * returned Single. The private balance helpers look up the member again on every call, so they
 * reflect the member state at that moment.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import com.google.inject.Inject;

import java.util.Collection;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository;
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyPointsPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import unnamed.LoyaltyMember;
import unnamed.MemberBalance;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;

public final class LoyaltyPaymentOptionViewModel extends PaymentOptionViewModel implements ILoyaltyPaymentOptionViewModel {
    private final OrderState orderState;
    private final CurrencyDisplayFormatter currencyDisplayFormatting;
    private final LoyaltyService loyaltyService;
    private final StringResources stringResources;
    private final IPaymentService paymentService;
    private final DealRepository dealRepository;

    @Inject
    public LoyaltyPaymentOptionViewModel(
            final OrderState orderState,
            final CurrencyDisplayFormatter currencyDisplayFormatting,
            final LoyaltyService loyaltyService,
            final StringResources stringResources,
            final IPaymentService paymentService,
            final DealRepository dealRepository
    ) {
        super(stringResources.getString(R.string.loyalty_point_payment_heading), "loyalty", PaymentOptionType.LOYALTY_POINTS);

        this.orderState = orderState;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.loyaltyService = loyaltyService;
        this.stringResources = stringResources;
        this.paymentService = paymentService;
        this.dealRepository = dealRepository;

        LoyaltyMember loyaltyMember = loyaltyService.getLoyaltyMember();
        // The payment balance is picked from the member's balance list; with no member, the helper
        // receives a null list.
        MemberBalance memberBalance = MemberBalanceUtils.INSTANCE.getPaymentMemberBalance(loyaltyMember != null ? loyaltyMember.balanceList : null);

        // Without a payment balance the detail text is not set here.
        if(memberBalance != null) {

            // Example: 500 points at a redemption rate of 0.01 give 500 × 0.01 × 100 = 500 cents,
            // formatted for the order's cinema.
            Object[] formatArgs = {currencyDisplayFormatting.formatCurrency(orderState.getCinemaId(),getAvailableBalanceInCents())};
            getPaymentOptionDetail().set(stringResources.getString(R.string.loyalty_card_payment_balance, formatArgs));
        }

        // A zero or negative loyalty-payable value disables the option.
        getOptionIsEnabled().set(orderState.getLoyaltyPointsPayableValueInCents() > 0);
    }

    @Override
    public boolean getUpdatedAvailability(final long total) {
        // The total is ignored; availability uses the same rule as the constructor.
        return orderState.getLoyaltyPointsPayableValueInCents() > 0;
    }

    @Override
    public Single proceed(Collection<? extends PartialPayment> approvedPartialPaymentMethods, long total) {
        // The body runs only when the Single is subscribed, so the member and balance are read
        // then, not when proceed is called.
        return new SingleCreate(emitter -> {
            LoyaltyPointsPartialPayment payment = new LoyaltyPointsPartialPayment();
            LoyaltyMember loyaltyMember = loyaltyService.getLoyaltyMember();
            String memberIdentifier = null;
            String loyaltyCardNumber = loyaltyMember != null ? loyaltyMember.cardNumber : null;
            // The card number identifies the member when present, otherwise the member id does
            if (loyaltyCardNumber != null && loyaltyCardNumber.length() != 0) {
                payment.LoyaltyCardNumber = loyaltyCardNumber;
                memberIdentifier = loyaltyCardNumber;
            } else {
                payment.MemberId = loyaltyMember != null ? loyaltyMember.memberId : null;
                if (loyaltyMember != null) {
                    memberIdentifier = loyaltyMember.memberId;
                }
            }
            payment.setTitle(getTitle());
            payment.setLoyaltyPointsAmount(getAvailableBalanceInPoints());
            payment.setLoyaltyPointsAmountInCents(getAvailableBalanceInCents());
            // The charge is the smallest of the order's loyalty-payable value, the balance in
            // cents and the total, then cast to int. For example, payable 1200, balance 500 and
            // total 1800 give 500.
            payment.setAmountInCents((int) Math.min(orderState.getLoyaltyPointsPayableValueInCents(),
                    Math.min(payment.getLoyaltyPointsAmountInCents(), total)));
            String userSessionId = dealRepository.getUserSessionId();
            // A null session id or member identifier is sent as an empty string.
            Single request = paymentService.applyLoyaltyPoints(userSessionId == null ? "" : userSessionId,
                    (long) payment.getAmountInCents(), memberIdentifier == null ? "" : memberIdentifier);
            // On success the emitter receives the payment built above; on failure it receives the
            // request's throwable.
            LoyaltyPointsSuccessHandler successHandler = new LoyaltyPointsSuccessHandler(emitter, payment);
            LoyaltyPointsErrorHandler errorHandler = new LoyaltyPointsErrorHandler(emitter);
            request.subscribe(new ConsumerSingleObserver(response -> successHandler.invoke(response),
                    error -> errorHandler.invoke(error)));
        });
    }

    //region Private methods

    private long getAvailableBalanceInCents() {
        // A missing, zero or negative rate gives the points no cash value.
        if (getRedemptionRate() <= 0) {
            return 0L;
        } else {
            double numberOfPointsToChargePatron = getAvailableBalanceInPoints();
            double redemptionRate = getRedemptionRate();
            // Points times rate gives currency units, and ×100 converts them to cents, rounded to
            // the nearest cent. For example, 333 points at 0.015 gives 499.5, which rounds to 500.
            double redeemableAmount = numberOfPointsToChargePatron * redemptionRate * 100;
            return java.lang.Math.round(redeemableAmount);
        }
    }

    private double getAvailableBalanceInPoints(){
        
        LoyaltyMember loyaltyMember = loyaltyService.getLoyaltyMember();
        MemberBalance memberBalance = MemberBalanceUtils.INSTANCE.getPaymentMemberBalance(loyaltyMember != null ? loyaltyMember.balanceList : null);
        // No payment balance counts as zero points.
        return memberBalance != null ? memberBalance.balance : 0.0;
    }

    private double getRedemptionRate() {
        LoyaltyMember loyaltyMember = loyaltyService.getLoyaltyMember();
        MemberBalance memberBalance = MemberBalanceUtils.INSTANCE.getPaymentMemberBalance(loyaltyMember != null ? loyaltyMember.balanceList : null);
        // A null rate becomes 0.0, which getAvailableBalanceInCents turns into zero cents.
        return memberBalance != null && memberBalance.redemptionRate != null ? memberBalance.redemptionRate : 0.0;
    }

    //endregion
}
