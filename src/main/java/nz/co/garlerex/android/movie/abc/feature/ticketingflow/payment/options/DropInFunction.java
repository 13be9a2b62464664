/*
 * Step of the Braintree payment chain that opens the Drop-in UI. It takes Pair(BraintreeToken,
 * Optional cinema) and formats the amount as text. It gathers login state, saved customer details
 * and the cinema's currency code. It emits Pair(token, DropInResult) once the UI returns a result.
 * The token is carried forward because CustomFieldsFunction needs its customer fields.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import com.braintreepayments.api.DropInResult;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeToken;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.Pair;
import io.reactivex.SingleSource;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;

final class DropInFunction extends Lambda implements Function1 {
    final long amountToPayInCents;
    final BraintreePaymentOptionViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        return invoke((Pair) o);
    }

    public final SingleSource invoke(Pair y) {

        Intrinsics.checkNotNullParameter(y, "<name for destructuring parameter 0>");
        BraintreeToken token = (BraintreeToken) y.component1();
        Optional optionalCinema = (Optional) y.component2();
        // Locale.US fixes the decimal separator to a dot whatever the device locale. The pattern
        // "#.##" drops trailing zeros, e.g. 1250 cents gives "12.5", 1000 gives "10" and 1999
        // gives "19.99".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("#.##", symbols);
        String amountText = decimalFormat.format((double) amountToPayInCents / 100.0D);
        NavigationController mySearchResults = viewModel.navigationController;
        boolean memberLoggedIn = viewModel.loyaltyService.isMemberLoggedIn();
        Customer existingDetails = viewModel.customerService.getExistingDetails();
        // The Optional itself must be non-null even when it holds no cinema.
        Intrinsics.checkNotNull(optionalCinema);
        String currencyCode;
        // With no cinema, the currency code passed to the Drop-in UI is null.
        Cinema nullableCinema = (Cinema) OptionalKt.get(optionalCinema);
        if (nullableCinema != null) {
            currencyCode = nullableCinema.getCurrencyCode();
        } else {
            currencyCode = null;
        }

        // The Drop-in result arrives through this Single; if it errors, the chain errors and the
        // later steps are skipped.
        Single dropInUI = mySearchResults.showBraintreeDropInUi(
                token,
                amountText,
                memberLoggedIn,
                existingDetails,
                currencyCode);
        Function1 pairFunction = new Function1() {
            @Override
            public Object invoke(Object it) {
                Intrinsics.checkNotNullParameter(it, "result");

                // The token stays first so CustomFieldsFunction can read it as component1.
                return new Pair(token, (DropInResult) it);
            }
        };
        return new SingleMap(dropInUI, new FunctionDispatcher(pairFunction, 1));
    }

    DropInFunction(long amountInCents, BraintreePaymentOptionViewModel viewModel) {
        super(1);
        this.amountToPayInCents = amountInCents;
        this.viewModel = viewModel;
    }
}
