/*
 * Backs the credit and debit card payment form. It holds the card, holder name and ZIP code as
 * observable fields, and the constructor subscribes to each so that every edit reruns
 * validatePaymentInfo, which publishes one combined validity flag. A card change rewrites brand,
 * and a brand change recomputes the icon and tint, so those two are derived rather than set by the
 * form. When a locally saved card applies, the constructor prefills the fields from
 * UserCreditCardSettings. proceed turns the current fields into a CreditCardPartialPayment, and
 * postPaymentSucceed then saves, hands off to the wallet, or clears the stored card according to
 * saveDetails.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import androidx.databinding.ObservableField;

import com.google.inject.Inject;
import com.stripe.android.view.CardInputView;

import java.util.Collection;
import java.util.concurrent.Callable;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserCreditCardSettings;
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CardDetails;
import unnamed.CardValidator;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.internal.operators.single.SingleFromCallable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;

/**
 * A view model for credit card payments
 */
public final class CreditCardPaymentOptionViewModel extends PaymentOptionViewModel implements ICreditCardPaymentOptionViewModel {

    public static final Companion Companion = new Companion(null);

    /**
     * Fallback brand icon, taken in the static block from the lookup for the "Unknown" brand.
     */
    private static final Integer DEFAULT_ICON_RES_ID;

    private final ColorResources colorResources;
    private final LoyaltyService loyaltyService;
    private final LoyaltySettings loyaltySettings;
    private final NavigationController navigationController;
    private final PaymentService paymentService;
    private final TicketingSettings ticketingSettings;
    private final UserCreditCardSettings userCreditCardSettings;

    private final ObservableField<CardDetails> card;
    private final ObservableField<String> brand;
    private final ObservableField<String> cardHolder;
    /**
     * Derived from brand by the constructor's onBrandChanged subscriber; the form should not set
     * it directly.
     */
    private final ObservableField<Integer> brandIconResId;
    private final ObservableField<Integer> brandTintColor;

    /**
     * Always true, so the save option is offered whenever this option is shown.
     */
    private final boolean saveDetailsAllowed = true;
    private final ObservableField<String> zipCode;

    /**
     * Starts false and becomes true when a saved card prefills the form; postPaymentSucceed and
     * proceed read it.
     */
    private boolean saveDetails;

    @Inject
    public CreditCardPaymentOptionViewModel(
            ColorResources colorResources,
            LoyaltyService loyaltyService,
            LoyaltySettings loyaltySettings,
            NavigationController navigationController,
            PaymentService paymentService,
            TicketingSettings ticketingSettings,
            UserCreditCardSettings userCreditCardSettings,
            StringResources stringResources) {

        // The identifier "newCredit" and the CREDIT_DEBIT type are fixed for every instance of
        // this option.
        super(stringResources.getString(R.string.credit_card_payment_heading),
                "newCredit",
                PaymentOptionType.CREDIT_DEBIT);

        this.colorResources = colorResources;
        this.loyaltyService = loyaltyService;
        this.loyaltySettings = loyaltySettings;
        this.navigationController = navigationController;
        this.paymentService = paymentService;
        this.ticketingSettings = ticketingSettings;
        this.userCreditCardSettings = userCreditCardSettings;
        this.card = new ObservableField<CardDetails>();
        this.cardHolder = new ObservableField<String>();
        // "Unknown" is the sentinel used when the card has no brand, and onBrandChanged compares
        // against it.
        this.brand = new ObservableField<String>("Unknown");
        this.brandTintColor = new ObservableField<Integer>(colorResources.getColor(R.color.accent));
        this.brandIconResId = new ObservableField<Integer>(DEFAULT_ICON_RES_ID);
        this.zipCode = new ObservableField<String>();

        Function1 onBrandChanged = new Function1() {
            @Override
            public Object invoke(final Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            // An unknown brand gets the accent tint and a known brand gets 0. The icon is looked
            // up by brand string, and a null result falls back to DEFAULT_ICON_RES_ID.
            public final void invoke(String brand) {
                CreditCardPaymentOptionViewModel.this.getBrandTintColor().set(
                        Intrinsics.areEqual(brand, "Unknown")
                                ? CreditCardPaymentOptionViewModel.this.colorResources.getColor(R.color.accent)
                                : 0);
                ObservableField<Integer> brandIconResId = CreditCardPaymentOptionViewModel.this.getBrandIconResId();
                CardInputView.t.getClass();
                Integer iconResId = CardInputView.u.get(brand);
                brandIconResId.set(iconResId == null ? DEFAULT_ICON_RES_ID : iconResId);
            }
        };
        RxHelperKt.toRx(getBrand()).subscribe(onBrandChanged::invoke, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);

        Function1 onCardChanged = new Function1() {
            @Override
            public Object invoke(final Object obj) {
                invoke((CardDetails) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(CardDetails it) {
                ObservableField<String> brand = CreditCardPaymentOptionViewModel.this.getBrand();
                // Reads the field's current value rather than the argument; a null card yields
                // "Unknown", which in turn resets the icon and tint.
                CardDetails value = CreditCardPaymentOptionViewModel.this.getCard().get();
                String cardBrand = value != null ? value.brand() : null;
                brand.set(cardBrand == null ? "Unknown" : cardBrand);

                CreditCardPaymentOptionViewModel.this.validatePaymentInfo();
            }
        };
        RxHelperKt.toRx(getCard()).subscribe(onCardChanged::invoke, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);

        Function1 onCardHolderChanged = new Function1() {
            @Override
            public Object invoke(final Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                CreditCardPaymentOptionViewModel.this.validatePaymentInfo();
            }
        };
        RxHelperKt.toRx(getCardHolder()).subscribe(onCardHolderChanged::invoke, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);

        Function1 onZipCodeChanged = new Function1() {
            @Override
            public Object invoke(final Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                CreditCardPaymentOptionViewModel.this.validatePaymentInfo();
            }
        };
        RxHelperKt.toRx(getZipCode()).subscribe(onZipCodeChanged::invoke, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);

        // Prefills only when a locally saved card applies; see getHasSavedCreditCard for when the
        // wallet takes precedence.
        if (getHasSavedCreditCard()) {
            String savedCardNumber = userCreditCardSettings.getCardNumber();
            String savedExpiryMonth = userCreditCardSettings.getCardExpiryMonth();
            // The CVC is left empty, so the user must enter it again. A missing expiry month stays
            // null, while an unparsable month or year becomes 0 through getAsInt.
            CardDetails cardDetails = new CardDetails(
                    savedCardNumber != null ? savedCardNumber : "",
                    savedExpiryMonth != null ? Integer.valueOf(getAsInt(savedExpiryMonth)) : null,
                    Integer.valueOf(getAsInt(userCreditCardSettings.getCardExpiryYear())),
                    "");

            getCard().set(cardDetails);
            ObservableField<String> brand = getBrand();
            CardDetails value = getCard().get();
            String cardBrand = value != null ? value.brand() : null;
            // Brand is also set directly here from the prefilled card.
            brand.set(cardBrand != null ? cardBrand : "Unknown");
            String cardHolderName = userCreditCardSettings.getCardHolderName();
            getCardHolder().set(cardHolderName != null ? cardHolderName : "");
            // A prefilled card starts opted in, so postPaymentSucceed keeps it stored unless the
            // user turns saving off.
            setSaveDetails(true);
        }
    }

    static {
        CardInputView.t.getClass();
        DEFAULT_ICON_RES_ID = CardInputView.u.get("Unknown");
    }

    @Override
    public ObservableField<CardDetails> getCard() {
        return this.card;
    }

    @Override
    public ObservableField<String> getBrand() {
        return this.brand;
    }

    @Override
    public ObservableField<String> getCardHolder() {
        return this.cardHolder;
    }

    @Override
    public ObservableField<Integer> getBrandIconResId() {
        return this.brandIconResId;
    }

    @Override
    public ObservableField<Integer> getBrandTintColor() {
        return this.brandTintColor;
    }

    @Override
    public boolean getSaveDetailsAllowed() {
        return this.saveDetailsAllowed;
    }

    @Override
    public boolean getSaveDetails() {
        return this.saveDetails;
    }

    @Override
    public void setSaveDetails(boolean value) {
        this.saveDetails = value;
    }

    @Override
    public ObservableField<String> getZipCode() {
        return this.zipCode;
    }

    @Override
    public boolean isZipRequired() {
        return this.ticketingSettings.getZipCodeRequired();
    }

    /**
     * Any parse failure returns 0. For example, "07" gives 7, while "ab" or null gives 0.
     */
    private int getAsInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * True when a card is saved locally, unless a member is logged in with the card wallet
     * enabled. For example, a logged-in member with the wallet off still uses the local card.
     */
    private boolean getHasSavedCreditCard() {
        return (!this.loyaltyService.isMemberLoggedIn() || !this.loyaltySettings.getCardWalletEnabled())
                && this.userCreditCardSettings.haveSavedCard();
    }

    /**
     * All three conditions are required, and this is the complement case of
     * getHasSavedCreditCard's login/wallet test plus the loyalty flag.
     */
    private boolean getSaveToCardWalletEnabled() {
        return this.loyaltySettings.getLoyaltyEnabled()
                && this.loyaltySettings.getCardWalletEnabled()
                && this.loyaltyService.isMemberLoggedIn();
    }

    /**
     * The holder name is stored trimmed. The card fields are written only when a card is present,
     * and a null expiry month or year is stored as "".
     */
    private void saveLocally() {
        String holder = this.cardHolder.get();
        this.userCreditCardSettings.setCardHolderName(holder != null ? StringsKt.trim(holder).toString() : null);
        CardDetails value = this.card.get();
        if (value != null) {
            this.userCreditCardSettings.setCardNumber(value.cardNumber);
            Integer expiryMonth = value.expiryMonth;
            this.userCreditCardSettings.setCardExpiryMonth(expiryMonth != null ? String.valueOf(expiryMonth) : "");
            Integer expiryYear = value.expiryYear;
            this.userCreditCardSettings.setCardExpiryYear(expiryYear != null ? String.valueOf(expiryYear) : "");
        }
    }

    @Override
    public void postPaymentSucceed() {
        if (getSaveDetails()) {
            if (getSaveToCardWalletEnabled()) {
                paymentService.getLoyaltyCardWallet(false);
            } else {
                saveLocally();
            }
        } else {
            // If we have a saved card, but the user turned off save details, we wipe credit card details
            if (getHasSavedCreditCard()) {
                String savedCardNumber = userCreditCardSettings.getCardNumber();
                CardDetails cardValue = card.get();
                String cardNumber = cardValue != null ? cardValue.cardNumber : null;
                // Clears only when the paid card number equals the saved one. A different, newly
                // typed card leaves the stored card untouched.
                if (Intrinsics.areEqual(savedCardNumber, cardNumber)) {
                    userCreditCardSettings.clear();
                }
            }
        }
    }

    @Override
    public void scan() {
        Single showCreditCardScanner = navigationController.showCreditCardScanner();

        // On success the scanned card replaces the card field, which drives brand re-derivation
        // and revalidation through the constructor's subscriber.
        SubscribersKt.subscribeBy(
                showCreditCardScanner,
                new Function1() {
                    // Scanner errors are ignored
                    @Override
                    public Object invoke(final Object obj) {
                        return Unit.INSTANCE;
                    }
                },
                new Function1() {
                    @Override
                    public Object invoke(final Object obj) {
                        invoke((CardDetails) obj);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(CardDetails it) {
                        CreditCardPaymentOptionViewModel.this.getCard().set(it);
                    }
                });
    }

    @Override
    public void validatePaymentInfo() {
        boolean isValidCredit;
        CardDetails cardValue = card.get();
        if (cardValue != null) {
            String cvc = cardValue.cvc;
            String number = cardValue.cardNumber;

            boolean isValidCredit2 = (cvc == null)
                    ?  CardValidator.isValidNumber(number) && cardValue.isExpiryValid()
                    : CardValidator.isValidNumber(number) && cardValue.isExpiryValid() && cardValue.isCvcValid();

            // Both branches require a valid number and expiry, and the final value also requires
            // isCvcValid.
            isValidCredit = isValidCredit2 && cardValue.isCvcValid();
        } else {
            isValidCredit = false;
        }

        CharSequence cardHolderValue = (CharSequence) cardHolder.get();
        // A whitespace-only name such as "  " counts as blank and fails.
        boolean isValidHolder = cardHolderValue != null && !StringsKt.isBlank(cardHolderValue);

        boolean isValidZip = true;
        if (isZipRequired()) {
            CharSequence zipCodeValue = (CharSequence) zipCode.get();
            isValidZip = !(zipCodeValue == null || StringsKt.isBlank(zipCodeValue));
        }

        // Emitted on every field change, so observers see the latest combined result.
        getPaymentInfoIsValid().onNext(isValidCredit && isValidHolder && isValidZip);
    }

    @Override
    public boolean getUpdatedAvailability(long amountInCents) {
        // Card payment stays available for any amount.
        return true;
    }

    @Override
    public Single proceed(Collection<? extends PartialPayment> approvedPartialPaymentMethods, long amountInCents) {

        // Runs at subscription time, so it reads the fields as they are when the Single is
        // subscribed, not when proceed is called.
        Callable callable = () -> {
            // The long amount is narrowed to int; for example, 2500 cents stays 2500. With no card
            // present, only the amount is filled in.
            CreditCardPartialPayment creditCardPayment = new CreditCardPartialPayment((int) amountInCents);
            CardDetails value = card.get();
            if (value != null) {
                creditCardPayment.NameOnCard = null;
                String holder = cardHolder.get();
                if (holder != null) {
                    creditCardPayment.NameOnCard = StringsKt.trim(holder).toString();
                }
                creditCardPayment.CardCVC = value.cvc;
                creditCardPayment.CardExpiryMonth = String.valueOf(value.expiryMonth);
                creditCardPayment.CardExpiryYear = String.valueOf(value.expiryYear);
                creditCardPayment.CardNumber = value.cardNumber;
                // The wallet flag follows saveDetails only when wallet saving is enabled.
                // Otherwise it is false, and local saving is left to postPaymentSucceed.
                creditCardPayment.SaveCardToWallet =
                        getSaveToCardWalletEnabled()
                        ? getSaveDetails()
                        : false;

                // The ZIP is sent only when settings require it; otherwise it is null even if the
                // user typed one.
                creditCardPayment.CustomerZipCode =
                        isZipRequired()
                        ? zipCode.get()
                        : null;
            }

            return creditCardPayment;
        };
        return new SingleFromCallable(callable);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
