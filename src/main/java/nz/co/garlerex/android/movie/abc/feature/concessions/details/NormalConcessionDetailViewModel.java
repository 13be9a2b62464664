/*
 * Prices a plain concession selection on the detail screen, passing every constructor dependency
 * unchanged to ConcessionDetailViewModel. updateSelectionTotal turns the current selection into
 * footer values: a formatted total, a savings line and whether paying with points is offered. It
 * calls getFreeRedeemQuantity, which calls calculateWantedRedeemQuantity, to remove free
 * loyalty-redeemed units from the charged quantity. That count depends on login state, the
 * concession's recognition cap and the quantities already stored in SelectedConcessions.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.QuantityHolder;
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

@SuppressWarnings("unused")
public final class NormalConcessionDetailViewModel extends ConcessionDetailViewModel<NormalSelection> implements INormalConcessionDetailView {

    @Inject
    public NormalConcessionDetailViewModel(OrderState orderState,
                                           ConcessionsService concessionsService,
                                           CinemaService cinemaService,
                                           SelectedConcessions selectedConcessions,
                                           StringResources stringResources,
                                           CurrencyDisplayFormatter currencyDisplayFormatting,
                                           CdnUrlHelper cdnUrlFactory,
                                           LoyaltyService loyaltyService,
                                           NumberFormatHelper numberFormatHelper,
                                           BusInterface bus) {

        super(
            orderState,
            concessionsService,
            cinemaService,
            selectedConcessions,
            stringResources,
            currencyDisplayFormatting,
            cdnUrlFactory,
            loyaltyService,
            numberFormatHelper,
            bus);
    }

    @Override
    public NormalSelection createSelection(final PurchasableConcession item) {
        return new NormalSelection(item, 1);
    }

    //auto calculate maximum redeemable points wanted
    private int calculateWantedRedeemQuantity() {
        // Caps free units at the recognition maximum minus what other selections of this
        // concession already redeem. For example, max 3, a stored recognition quantity of 2 of
        // which this selection holds 1, and quantity 4 give min(4, 3 - 1) = 2.
        int wantedRedeemQuantity = 0;

        if (!getLoyaltyService().isMemberLoggedIn() || !getSelection().getConcession().getHasRecognition()) {
            return wantedRedeemQuantity;
        }

        // A null or zero maximum means no cap, so the else branch frees the whole quantity.
        int maxRedeemQuantity = getSelection().getConcession().getRecognitionMaxQuantity() != null ? getSelection().getConcession().getRecognitionMaxQuantity() : 0;
        QuantityHolder existingQuantities = getSelectedConcessions().getQuantityValues(getSelection().getConcession().getId());
        // The selection's own recognition quantity is subtracted so it is not counted against the
        // cap twice. Math.max keeps this at 0 or above, including when no quantities are stored.
        int existingRedeemDealPointsSelectedByCustomer = Math.max(0, (existingQuantities != null ? existingQuantities.getRecognitionQuantity() : 0) - getSelection().getRecognitionQuantity()) ;

        if (maxRedeemQuantity > 0) {
            wantedRedeemQuantity = Math.max(Math.min(getSelection().getQuantity(), maxRedeemQuantity - existingRedeemDealPointsSelectedByCustomer), 0);
        }
        else {
            wantedRedeemQuantity = getSelection().getQuantity();
        }
        return wantedRedeemQuantity;
    }

    @Override
    public int getFreeRedeemQuantity() {
        // Double.MIN_VALUE is the smallest positive double, so this holds only when the points
        // cost is zero or negative. A concession that costs points never yields free units here.
        if (getSelection().getConcession().getRecognitionPointsCost() < Double.MIN_VALUE) {
            return calculateWantedRedeemQuantity();
        }
        else {
            return 0;
        }

    }

    @Override
    public void updateSelectionTotal() {
        final PurchasableConcession concession = getSelection().getConcession();

        // Points are the per-unit recognition cost times the full quantity, for a logged-in member
        // and a concession with recognition only. They decide only whether paying with points is
        // offered, not the price.
        double loyaltyPoints = getLoyaltyService().isMemberLoggedIn()
            && concession.getHasRecognition()
            ? concession.getRecognitionPointsCost() * getSelection().getQuantity()
            : 0;

        final int total;
        // Free units are not charged. With quantity 3 and 1 free, base 500 cents and modifiers 100
        // cents, the total is 500 * 2 + 100 = 1100. The modifier price is added as the selection
        // returns it, not multiplied here.
        final int purchaseQuantity = getSelection().getQuantity() - getFreeRedeemQuantity();

        final int basePrice = getSelection().getPriceInCentsForBaseItem();
        final int baseSubtotal = basePrice * purchaseQuantity;
        total = baseSubtotal + getSelection().getPriceInCentsForSmartModifiers();

        getFooterModel().getCanPayWithPoints().set(loyaltyPoints > 0 && !getSelection().getHasDeal());

        final String totalString = getCurrencyDisplayFormatting().formatCurrency(getOrderState().getCinemaId(), total);
        getFooterModel().getTotalPrice().set(totalString);

        final String savingString;
        // A missing retail price counts as 0, which makes the saving negative and hides the line.
        // Continuing the example, retail 600 gives 600 * 2 - 1100 = 100 cents, shown after the
        // savings label.
        final int retailBase = KotlinExtensionsKt.orZero(getSelection().getConcession().getRetailPriceInCents());
        final int retail = retailBase * purchaseQuantity;
        final int saving = retail - total;
        if (saving > 0) {
            final String formattedSaving = getCurrencyDisplayFormatting().formatCurrency(getOrderState().getCinemaId(), saving);
            savingString = getStringResources().getString(R.string.ticket_selection_total_savings)
                + " "
                + formattedSaving;
        }
        else {
            savingString = "";
        }

        getFooterModel().getTotalSaving().set(savingString);
    }
}
