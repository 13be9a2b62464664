package nz.co.garlerex.android.movie.abc.feature.payments.braintree;

import java.util.Collection;
import java.util.List;

import io.reactivex.Single;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import unnamed.LoyaltyMember;

/**
 * Fills the merchant account's custom fields from the order, the member and the approved
 * payments, for the card processor's fraud checks.
 */
public interface BraintreeKountService {

    Single<List<ResultCustomerField>> generateBraintreeCustomFields(List<? extends BrainTreeCustomerField> customerFields,
                                                                    LoyaltyMember loggedMember,
                                                                    Collection<? extends PartialPayment> approvedPartialPayments);

    /**
     * One filled field: the key the server named and the value found for it.
     */
    final class ResultCustomerField {
        private final String serverKey;
        private final String result;

        public ResultCustomerField(String serverKey, String result) {
            this.serverKey = serverKey;
            this.result = result;
        }

        public String getServerKey() {
            return serverKey;
        }

        public String getResult() {
            return result;
        }
    }
}
