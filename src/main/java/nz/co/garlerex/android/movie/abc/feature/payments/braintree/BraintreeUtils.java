/*
 * Helpers for Braintree 3-D Secure: a version check and the building of a 3-D Secure request from
 * customer details, where a null customer or missing detail becomes an empty string.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.braintree;

import com.braintreepayments.api.ThreeDSecureAdditionalInformation;
import com.braintreepayments.api.ThreeDSecurePostalAddress;
import com.braintreepayments.api.ThreeDSecureRequest;

import nz.co.garlerex.android.movie.abc.models.Customer;

import kotlin.jvm.internal.Intrinsics;

public final class BraintreeUtils {
    public static final BraintreeUtils INSTANCE = new BraintreeUtils();

    private BraintreeUtils() {
    }

    /**
     * Exact string match: "2" gives true, while "2.0", " 2" or "1" give false.
     */
    public final boolean isThreeDSecureRequired(String threeDSecureVersion) {
        Intrinsics.checkNotNullParameter(threeDSecureVersion, "threeDSecureVersion");
        return threeDSecureVersion.equals("2");
    }

    public final ThreeDSecureRequest createThreeDSecureRequest(Customer customer) {
        String rawPhone = customer != null ? customer.getPhone() : null;
        CharSequence phoneChars = rawPhone == null ? "" : rawPhone;
        // Keep only the digits of the phone number
        StringBuilder digits = new StringBuilder();
        // Non-digits are dropped, so "+64 (21) 555" becomes "6421555"; a missing phone gives an
        // empty string.
        for (int i = 0; i < phoneChars.length(); i++) {
            char c = phoneChars.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        String phone = digits.toString();
        ThreeDSecurePostalAddress postalAddress = new ThreeDSecurePostalAddress();
        String firstName = customer != null ? customer.getFirstName() : null;
        postalAddress.setGivenName(firstName == null ? "" : firstName);
        String lastName = customer != null ? customer.getLastName() : null;
        postalAddress.setSurname(lastName == null ? "" : lastName);
        postalAddress.setPhoneNumber(phone);
        ThreeDSecureAdditionalInformation additionalInformation = new ThreeDSecureAdditionalInformation();
        // The same address object serves as both shipping and billing address, so changing it
        // after building changes both.
        additionalInformation.setShippingAddress(postalAddress);
        ThreeDSecureRequest request = new ThreeDSecureRequest();
        String email = customer != null ? customer.getEmail() : null;
        request.setEmail(email == null ? "" : email);
        request.setBillingAddress(postalAddress);
        // Always requests version 2, whatever isThreeDSecureRequired was given.
        request.setVersionRequested("2");
        request.setAdditionalInformation(additionalInformation);
        return request;
    }
}
