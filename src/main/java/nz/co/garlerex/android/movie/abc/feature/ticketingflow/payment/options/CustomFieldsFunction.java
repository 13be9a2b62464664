/*
 * Step after the Drop-in UI in the Braintree payment chain. It takes Pair(BraintreeToken,
 * DropInResult) and asks BraintreeKountService for custom fields. It then emits Pair(DropInResult,
 * field list) for PartialPaymentMapper. The token is dropped here because the later step needs
 * only the Drop-in result.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import com.braintreepayments.api.DropInResult;

import java.util.Collection;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeToken;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.Pair;
import io.reactivex.SingleSource;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;

final class CustomFieldsFunction extends Lambda implements Function1 {
    final BraintreePaymentOptionViewModel viewModel;
    final Collection<PartialPayment> approvedPartialPaymentMethods;

    @Override
    public Object invoke(Object o) {
        return invoke((Pair) o);
    }

    public final SingleSource invoke(Pair y) {
        Intrinsics.checkNotNullParameter(y, "<name for destructuring parameter 0>");
        BraintreeToken token = (BraintreeToken) y.component1();
        DropInResult result = (DropInResult) y.component2();
        // Field generation uses the customer fields the token lists, the loyalty member as read at
        // this moment and the approved partial payments passed to proceed.
        Single mySearchResults = viewModel.braintreeKountService.generateBraintreeCustomFields(
                token.getCustomerFields(),
                viewModel.loyaltyService.getLoyaltyMember(),
                this.approvedPartialPaymentMethods);
        Function1 pairFunction = new Function1() {
            @Override
            public Object invoke(Object it) {
                Intrinsics.checkNotNullParameter(it, "customFields");

                // The result comes first in the pair because PartialPaymentMapper reads component1
                // as DropInResult and component2 as the list; swapping them breaks its casts.
                return new Pair(result, (List) it);
            }
        };
        return new SingleMap(mySearchResults, new FunctionDispatcher(pairFunction, 2));
    }

    CustomFieldsFunction(BraintreePaymentOptionViewModel viewModel, Collection<? extends PartialPayment> approvedPartialPaymentMethods) {
        super(1);
        this.viewModel = viewModel;
        // The unchecked cast only narrows the wildcard type; the same collection is kept, not
        // copied.
        this.approvedPartialPaymentMethods = (Collection<PartialPayment>) approvedPartialPaymentMethods;
    }
}
