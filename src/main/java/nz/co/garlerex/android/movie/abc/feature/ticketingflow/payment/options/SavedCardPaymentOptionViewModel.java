/*
 * A payment option for a card saved in the wallet. configure stores the WalletCard and derives the
 * title, the expiry detail and the brand icon and tint from it. It must run before emitCardPayment
 * is reached, because that method throws an uninitialised-property error while walletCard is
 * unset. proceed wraps a PaymentLambdaDispatcher built from this model and the amount in a
 * SingleCreate. emitCardPayment, exposed as emitWalletCardPayment, emits a
 * WalletCardPartialPayment for the amount. The option is available for any amount.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import androidx.databinding.ObservableField;

import com.google.inject.Inject;
import com.stripe.android.view.CardInputView;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.WalletCardPartialPayment;
import nz.co.garlerex.android.movie.abc.models.WalletCard;

import io.reactivex.SingleEmitter;
import unnamed.CardBrandDetector;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleCreate;
import unnamed.PaymentLambdaDispatcher;
import io.reactivex.Single;
import kotlin.text.StringsKt;

public final class SavedCardPaymentOptionViewModel extends PaymentOptionViewModel
        implements ISavedCardPaymentOptionViewModel {
    private final StringResources stringResources;
    private final ColorResources colorResources;
    private final ObservableField<Integer> brandTintColor;
    private WalletCard walletCard;

    public static final Companion Companion = new Companion();

    private static final String MASK = "\u2022";

    @Inject
    public SavedCardPaymentOptionViewModel(StringResources stringResources, ColorResources colorResources) {
        // The title shows "-" until configure replaces it. A random UUID gives each saved-card
        // option its own id.
        super("-", UUID.randomUUID().toString(), PaymentOptionType.SAVED_CARD);
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(colorResources, "colorResources");
        this.stringResources = stringResources;
        this.colorResources = colorResources;

        // Filled by updateIcon, and empty until configure runs.
        this.brandTintColor = new ObservableField<>();
    }

    public static void emitWalletCardPayment(SavedCardPaymentOptionViewModel model, long amountToPayInCents,
                                             SingleEmitter emitter) {
        emitCardPayment(model, amountToPayInCents, emitter);
    }

    @Override
    public void configure(WalletCard walletCard) {
        Intrinsics.checkNotNullParameter(walletCard, "walletCard");
        // walletCard is assigned before updateIcon runs, because updateIcon may fall back to the
        // card's masked number.
        this.walletCard = walletCard;
        this.setTitle(SavedCardPaymentOptionViewModel.Companion.getFormattedNumber(walletCard));
        this.updateIcon(walletCard.getCardType());
        String expiryInfo = walletCard.getFormattedExpiryDate(this.stringResources);
        this.getPaymentOptionDetail().set(expiryInfo);
    }

    @Override
    public ObservableField<Integer> getBrandTintColor() {
        return this.brandTintColor;
    }

    private final void updateIcon(String cardBrand) {
        String resolvedBrand;
        resolveBrand: {
            // A non-blank brand that has a key in CardInputView.u is used as is. Null, blank or
            // unlisted brands go to detection instead.
            if (cardBrand != null && !StringsKt.isBlank(cardBrand)) {
                if (CardInputView.u.containsKey(cardBrand)) {
                    resolvedBrand = cardBrand;
                    break resolveBrand;
                }
            }

            WalletCard card = this.walletCard;
            if (card == null) {
                Intrinsics.throwUninitializedPropertyAccessException("walletCard");
                throw null;
            }

            // Fall back to detecting the brand from the masked card number.
            String maskedNumber = card.getMaskedCardNumber();
            resolvedBrand = CardBrandDetector.detect(maskedNumber, true);
        }

        String cardBrandName = resolvedBrand;
        // A null detection result fails here rather than at the icon lookup.
        Intrinsics.checkNotNull(cardBrandName);

        HashMap brandIcons = CardInputView.u;

        Integer cardIconRes = (Integer) brandIcons.get(cardBrandName);
        if (cardIconRes == null)  {
            // A brand with no icon uses the "Unknown" entry. If that entry is missing too, null is
            // set as the image.
            cardIconRes = (Integer) brandIcons.get("Unknown");
        }
        this.getPaymentOptionImageResId().set(cardIconRes);
        Integer tintColor;
        // A recognised brand with an icon gets tint 0, while "Unknown" or a missing icon gets the
        // accent colour.
        if (!cardBrandName.equals("Unknown") && cardIconRes != null) {
            tintColor = 0;
        } else {
            tintColor = this.colorResources.getColor(R.color.accent);
        }
        this.getBrandTintColor().set(tintColor);
    }

    @Override
    public Single proceed(Collection<? extends PartialPayment> approvedPartialPaymentMethods, long amountToPayInCents) {
        Intrinsics.checkNotNullParameter(approvedPartialPaymentMethods, "approvedPartialPaymentMethods");
        return new SingleCreate(new PaymentLambdaDispatcher(this, 6, amountToPayInCents));
    }

    @Override
    public boolean getUpdatedAvailability(long amountToPayInCents) {
        // Saved cards are offered whatever the order amount.
        return true;
    }

    private static final void emitCardPayment(SavedCardPaymentOptionViewModel this$0, long $amountToPayInCents, SingleEmitter e) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(e, "e");
        WalletCard walletCard = this$0.walletCard;
        if (walletCard != null) {
            // The long amount is narrowed by an int cast, so values above Integer.MAX_VALUE keep
            // only their low 32 bits. An amount in range, such as 1500, is passed through
            // unchanged.
            e.onSuccess(new WalletCardPartialPayment(walletCard, (int) $amountToPayInCents));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("walletCard");
            throw null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getFormattedNumber(WalletCard $this$getFormattedNumber) {
            Intrinsics.checkNotNullParameter($this$getFormattedNumber, "<this>");
            String shortenedCardNumber = "";
            // Masked numbers of four characters or fewer give "**** " with nothing after it. A
            // 16-character masked number ending in 4242 gives "**** 4242".
            if ($this$getFormattedNumber.getMaskedCardNumber().length() > 4) {
                String maskedCardNumber = $this$getFormattedNumber.getMaskedCardNumber();
                Intrinsics.checkNotNullExpressionValue(maskedCardNumber, "getMaskedCardNumber(...)");
                shortenedCardNumber = maskedCardNumber.substring($this$getFormattedNumber.getMaskedCardNumber().length() - 4);
                Intrinsics.checkNotNullExpressionValue(shortenedCardNumber, "this as java.lang.String).substring(startIndex)");
            }

            return "**** " + shortenedCardNumber;
        }
    }
}
