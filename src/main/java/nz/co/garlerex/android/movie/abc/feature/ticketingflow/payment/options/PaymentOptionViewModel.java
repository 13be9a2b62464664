/*
 * Base view model for one payment option in the ticketing flow, holding its title, identifier and
 * type along with data-binding fields and Rx subjects that the screen observes. select pushes the
 * option itself through selectEvent, and validatePaymentInfo pushes true into paymentInfoIsValid.
 * proceed and proceedWithWeb fail by default, so a subclass must override whichever path it
 * supports, and each subclass decides its own availability.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.Collection;

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

public abstract class PaymentOptionViewModel implements IPaymentOptionViewModel {

    private String identifier;
    /**
     * Never assigned here, so the base getter reports false; a web payment option such as the OCBC
     * one overrides isWebPayment.
     */
    private boolean isWebPayment;
    /**
     * Also left at false, with no setter in this class.
     */
    private boolean supportsMultipleUse;
    private final boolean supportsPartialPayment;
    private String title;
    private final ObservableBoolean optionHasSelection;
    private final ObservableBoolean optionIsEnabled;
    private final ObservableBoolean optionIsSelected;
    private final ObservableField<String> paymentOptionDetail;
    private final ObservableField<Integer> paymentOptionImageResId;
    /**
     * Starts at false and, as a BehaviorSubject, hands its latest value to each new subscriber.
     */
    private final BehaviorSubject paymentInfoIsValid;
    /**
     * A PublishSubject keeps no value, so only subscribers present when select runs see the event.
     */
    private final PublishSubject selectEvent;
    private final PaymentOptionType type;

    public PaymentOptionViewModel(String title, String identifier, PaymentOptionType type) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(type, "type");
        this.title = title;
        this.identifier = identifier;
        this.type = type;
        paymentOptionDetail = new ObservableField<>();
        paymentOptionImageResId = new ObservableField<>();
        paymentInfoIsValid = BehaviorSubject.createDefault(Boolean.FALSE);
        // Defaults: the option reports a selection and is enabled but not selected.
        optionHasSelection = new ObservableBoolean(true);
        optionIsSelected = new ObservableBoolean(false);
        optionIsEnabled = new ObservableBoolean(true);
        selectEvent = PublishSubject.create();
        supportsPartialPayment = true;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(String identifier) {
        Intrinsics.checkNotNullParameter(identifier, "<set-?>");
        this.identifier = identifier;
    }

    @Override
    public boolean getSupportsMultipleUse() {
        return this.supportsMultipleUse;
    }

    @Override
    public boolean isWebPayment() {
        return this.isWebPayment;
    }

    @Override
    public PaymentOptionType getType() {
        return this.type;
    }

    @Override public BehaviorSubject getPaymentInfoIsValid() {
        return this.paymentInfoIsValid;
    }

    @Override public ObservableBoolean getOptionHasSelection() {
        return this.optionHasSelection;
    }

    @Override public ObservableBoolean getOptionIsEnabled() {
        return this.optionIsEnabled;
    }

    @Override public ObservableBoolean getOptionIsSelected() {
        return this.optionIsSelected;
    }

    @Override public ObservableField<String> getPaymentOptionDetail() {
        return this.paymentOptionDetail;
    }

    @Override public ObservableField<Integer> getPaymentOptionImageResId() {
        return this.paymentOptionImageResId;
    }

    @Override public PublishSubject getSelectEvent() {
        return this.selectEvent;
    }

    @Override public boolean getSupportsPartialPayment() {
        return this.supportsPartialPayment;
    }

    /**
     * Emits this instance, so a listener shared by several options can tell which one was chosen.
     */
    @Override public void select() {
        this.getSelectEvent().onNext(this);
    }

    /**
     * Marks the info valid unconditionally; this class does no check, so a subclass that needs one
     * must override.
     */
    @Override public void validatePaymentInfo() {
        this.getPaymentInfoIsValid().onNext(Boolean.TRUE);
    }

    @Override
    public Single proceed(Collection<? extends PartialPayment> approvedPartialPaymentMethods, long paymentInfoId) {
        // The argument is null-checked first, so null raises that error instead of the
        // IllegalStateException.
        Intrinsics.checkNotNullParameter(approvedPartialPaymentMethods, "approvedPartialPaymentMethods");
        throw new IllegalStateException("Partial payment unsupported by this payment option");
    }

    @Override
    public Single proceedWithWeb(Collection<? extends PartialPayment> approvedPartialPaymentMethods, long paymentInfoId) {
        // Same shape as proceed; the OCBC option overrides this to run its web flow.
        Intrinsics.checkNotNullParameter(approvedPartialPaymentMethods, "approvedPartialPaymentMethods");
        throw new IllegalStateException("Web payment unsupported by this payment option");
    }

    /**
     * Each concrete option decides whether it can be offered for the given add-on value.
     */
    @Override
    public abstract boolean getUpdatedAvailability(long addonsValue);
}
