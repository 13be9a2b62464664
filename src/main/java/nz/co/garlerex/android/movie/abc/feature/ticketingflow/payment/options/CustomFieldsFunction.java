package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import com.braintreepayments.api.DropInResult;

import java.util.Collection;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeToken;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;

import unnamed.Checks;
import unnamed.LambdaBase;
import unnamed.MappedSingle;
import unnamed.Pair2;
import unnamed.ResultListener;
import unnamed.ua2;
import unnamed.vb5;

/**
 * Generates Kount custom fields from the token's customer fields, the loyalty member (which may be
 * null) and the payments already approved. It then pairs them with the drop-in result. The token
 * is not passed on, because the final mapper reads only the result and the fields.
 */
final class CustomFieldsFunction extends LambdaBase implements ua2 {
    final BraintreePaymentOptionViewModel viewModel;
    final Collection<PartialPayment> approvedPartialPaymentMethods;

    @Override
    public Object invoke(Object o) {
        return invoke((Pair2) o);
    }

    public final ResultListener invoke(Pair2 y) {
        Checks.checkNotNullParameter(y, "<name for destructuring parameter 0>");
        BraintreeToken token = (BraintreeToken) y.component1();
        DropInResult result = (DropInResult) y.component2();
        vb5 mySearchResults = viewModel.braintreeKountService.generateBraintreeCustomFields(
                token.getCustomerFields(),
                viewModel.loyaltyService.getLoyaltyMember(),
                this.approvedPartialPaymentMethods);
        ua2 pairFunction = new ua2() {
            @Override
            public Object invoke(Object it) {
                Checks.checkNotNullParameter(it, "customFields");

                return new Pair2(result, (List) it);
            }
        };
        return new MappedSingle(mySearchResults, new FunctionDispatcher(pairFunction, 2));
    }

    CustomFieldsFunction(BraintreePaymentOptionViewModel viewModel, Collection<? extends PartialPayment> approvedPartialPaymentMethods) {
        super(1);
        this.viewModel = viewModel;
        // The unchecked cast only drops the wildcard. The stored collection is the same one the
        // caller passed in.
        this.approvedPartialPaymentMethods = (Collection<PartialPayment>) approvedPartialPaymentMethods;
    }
}
