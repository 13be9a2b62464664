/*
 * Defines the contract for a single payment option on the payment screen. It covers observable
 * selection, enabled and validity state for the UI, a select event stream, and availability checks
 * by remaining amount. It also covers turning the option into a PartialPayment, or, for web
 * payments, directly into a Booking. All amounts are in cents.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.Collection;

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.models.Booking;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Input and output properties for a payment
 */
public interface IPaymentOptionViewModel {

    String getIdentifier();

    ObservableBoolean getOptionHasSelection();

    ObservableBoolean getOptionIsEnabled();

    ObservableBoolean getOptionIsSelected();

    /**
     * Implementations push updates here from validatePaymentInfo, as the credit card option does
     * after each field change.
     */
    Observable<Boolean> getPaymentInfoIsValid();

    ObservableField<String> getPaymentOptionDetail();

    ObservableField<Integer> getPaymentOptionImageResId();

    Observable<IPaymentOptionViewModel> getSelectEvent();

    boolean getSupportsMultipleUse();

    boolean getSupportsPartialPayment();

    String getTitle();

    PaymentOptionType getType();

    /**
     * Returns whether the option can still be used for the given remaining amount in cents.
     */
    boolean getUpdatedAvailability(long remainingAmountInCents);

    boolean isWebPayment();

    Single<PartialPayment> proceed(Collection<? extends PartialPayment> paymentMethodsWithDeposits, long requiredAmountInCents);

    Single<Booking> proceedWithWeb(Collection<? extends PartialPayment> paymentMethodsWithDeposits, long remainingAmountInCents);

    /**
     * Selects this payment option
     */
    void select();

    void setTitle(String title);

    void validatePaymentInfo();
}
