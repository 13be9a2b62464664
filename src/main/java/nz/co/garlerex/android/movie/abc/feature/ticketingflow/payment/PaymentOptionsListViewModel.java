package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import android.os.Bundle;
import android.text.SpannableString;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Contract for the payment options screen. Because it extends LifecycleObserver, an implementation
 * can be registered with a lifecycle owner such as the one passed to create.
 */
public interface PaymentOptionsListViewModel extends LifecycleObserver {
    ObservableList<PartialPayment> getApprovedPartialPaymentMethods();

    /**
     * Kept separate from the approved list: this list holds the view models for display, not the
     * payments themselves.
     */
    ObservableList<TotalPartialPaymentViewModel> getPartialPaymentsToDisplay();

    void updatePartialPayments(List<? extends PartialPayment> list);

    /**
     * Receives the lifecycle owner and a saved-state bundle; saveInstanceState below is the
     * counterpart that writes state into a bundle.
     */
    void create(LifecycleOwner lifecycleOwner, Bundle bundle);

    Observable<PaymentErrorDialog> getAlertDialog();

    void clearPaymentForm();

    Observable<Unit> getResetOrderTimer();

    /**
     * Validity, preparing and processing are separate flags, so the form can be valid while still
     * preparing or processing.
     */
    ObservableBoolean getPaymentFormIsValid();

    ObservableField<SpannableString> getPayButtonLabel();

    ObservableBoolean getPaymentFormIsPreparing();

    ObservableBoolean getPaymentFormIsProcessing();

    Observable<PaymentOptionSelectionState> getSelectionChangedEvent();

    ObservableBoolean getTermsAndConditionsRequired();

    ObservableBoolean getTermsAndConditionsAccepted();

    ObservableBoolean getShowPaymentRetryOptions();

    ObservableList<Object> getRowModels();

    ObservableField<String> getPointsAmount();

    void payNow();

    /**
     * Notify the view-model that the user has selected to view the terms & conditions.
     */
    void termsClicked();

    /**
     * Handle the removal of a partial payment method
     *
     * @param paymentMethod the payment method that should be removed.
     */
    void removePartialPayment(PartialPayment paymentMethod);

    /**
     * Save the current view model state
     *
     * @param outState the bundle in which to save the state
     */
    void saveInstanceState(Bundle outState);

    /**
     * Notify the view model that the user wishes to go back from their current page.
     */
    boolean goBack();
}
