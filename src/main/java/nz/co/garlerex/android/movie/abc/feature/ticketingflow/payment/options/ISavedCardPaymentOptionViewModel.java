/*
 * Payment option for one card from the member's wallet: configure hands it the card, and the brand
 * tint is an observable field for data binding.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import androidx.databinding.ObservableField;

import nz.co.garlerex.android.movie.abc.models.WalletCard;

/**
 * A card from the member's card wallet.
 */
public interface ISavedCardPaymentOptionViewModel extends IPaymentOptionViewModel {
    void configure(WalletCard walletCard);

    ObservableField<Integer> getBrandTintColor();
}
