/*
 * Offers Qantas points as a way to pay part of an order. proceed starts the service's
 * authorisation flow and flat-maps its result through a MethodRefDispatcher that wraps a
 * $proceed$1 instance, and that instance builds the rest of the payment chain. The whole chain is
 * subscribed on the io scheduler and delivers its result on the Android main thread. Availability
 * follows the service's minimum-order rule and is first set in the constructor from the order
 * total including all fees. The Companion turns a membership ID into the card number used on the
 * payment and computes its check digit.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsAuthService;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.internal.operators.single.SingleFlatMap;
import timber.log.Timber;
import unnamed.MethodRefDispatcher;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import io.reactivex.schedulers.Schedulers;

public final class QantasPointsPaymentOptionViewModelImpl extends PaymentOptionViewModel
        implements QantasPointsPaymentOptionViewModel {
    private final QantasPointsAuthService qantasPointsAuthService;
    /**
     * These fields are package-private so that QantasPointsPaymentOptionViewModelImpl$proceed$1
     * can read them while it builds the payment chain.
     */
    final QantasPointsService qantasPointsService;
    final OrderState orderState;
    final NavigationController navigationController;

    public static final Companion Companion = new Companion();

    @Inject
    public QantasPointsPaymentOptionViewModelImpl(QantasPointsAuthService qantasPointsAuthService,
                                                  QantasPointsService qantasPointsService, OrderState orderState,
                                                  NavigationController navigationController,
                                                  StringResources stringResources) {
        // getHeading is static because it runs before the superclass constructor has finished, so
        // it cannot touch instance fields.
        super(getHeading(stringResources), "qantasPoints",
                PaymentOptionType.QANTAS_POINTS);

        Intrinsics.checkNotNullParameter(qantasPointsAuthService, "qantasPointsAuthService");
        Intrinsics.checkNotNullParameter(qantasPointsService, "qantasPointsService");
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        Intrinsics.checkNotNullParameter(navigationController, "navigationController");

        this.qantasPointsAuthService = qantasPointsAuthService;
        this.qantasPointsService = qantasPointsService;
        this.orderState = orderState;
        this.navigationController = navigationController;

        // The option starts enabled only when the full order total, fees included, meets the
        // Qantas minimum. Nothing in this class recomputes it after construction.
        getOptionIsEnabled().set(getUpdatedAvailability(orderState.getOrderTotalInCentsIncludingAllFees()));
    }

    // Resolves the option title, which must not be null, before the superclass is constructed.
    private static String getHeading(StringResources stringResources) {
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        String heading = stringResources.getString(R.string.qantas_points_payment_heading);
        Intrinsics.checkNotNull(heading);
        return heading;
    }

    /**
     * Applies the function to o and casts the result to SingleSource. A result of any other type
     * throws ClassCastException.
     */
    public static SingleSource flatMapAuthResult(Function1 function, Object o) {
        return proceed$lambda$0(function, o);
    }

    private static final SingleSource proceed$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (SingleSource) $tmp0.invoke(o);
    }

    @Override
    public Single proceed(Collection<? extends PartialPayment> approvedPartialPaymentMethods, long amountToPayInCents) {
        Intrinsics.checkNotNullParameter(approvedPartialPaymentMethods, "approvedPartialPaymentMethods");

        Single requestAuth = this.qantasPointsAuthService.beginQantasAuthorisationFlow();
        MethodRefDispatcher authResultMapper = new MethodRefDispatcher(
                new QantasPointsPaymentOptionViewModelImpl$proceed$1(this, amountToPayInCents), 4);
        // The authorisation chain runs on the background workers, and its result is delivered on
        // the scheduler held by AndroidSchedulers.
        return new SingleFlatMap(requestAuth, authResultMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean getUpdatedAvailability(long amountToPayInCents) {
        // Availability depends only on the service's minimum-order check for the given amount.
        return this.qantasPointsService.orderValueMeetsQantasMinimum(amountToPayInCents);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void clean() {
        Timber.d("Qantas --> Destroy");
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns a 16-digit "card number" built from a 7 or 10 digit membership ID.
         * A 7 digit ID gets a Luhn check digit appended; IDs of other lengths are returned unchanged.
         *
         * @param membershipId The raw membership ID.
         * @return The 16-digit "card number".
         */
        public final String getQantasCardNumber(String membershipId) {
            Intrinsics.checkNotNullParameter(membershipId, "membershipId");

            // Example: 1234567890 is kept whole because it has ten characters, while AB1234567
            // becomes 1234567, its last seven characters.
            String externalReference = membershipId.length() == 10 ? membershipId : StringsKt.takeLast(membershipId, 7);
            String qantasCardNumber;

            // A 10-digit ID is kept whole; otherwise only the last seven characters are taken, so a
            // membershipId shorter than seven characters falls through to the default branch.
            switch (externalReference.length()) {
                case 7:
                    // The eight-digit prefix plus seven digits gives 15 digits, and the appended
                    // check digit makes 16.
                    String membNo = "20818118" + externalReference;
                    int lastNumber = this.calculateCheckDigit(membNo);

                    qantasCardNumber = membNo + lastNumber;
                    break;
                case 10:
                    // The six-digit prefix plus ten digits already gives 16, so no check digit is
                    // added.
                    qantasCardNumber = "208181" + externalReference;
                    break;
                default:
                    Timber.e("Cannot convert membershipId with length " + externalReference.length() + " to a card number");
                    // This falls back to the raw membershipId, not the trimmed value, so the
                    // payment still carries what was supplied.
                    qantasCardNumber = membershipId;
                    break;
            }

            return qantasCardNumber;
        }

        // Computes the Luhn check digit for the given digits.
        public final int calculateCheckDigit(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            // Reversing the code puts the rightmost digit at position 0, which is doubled, because
            // the check digit will sit to its right.
            StringBuilder reverseNumber = (new StringBuilder((CharSequence) code)).reverse();
            Intrinsics.checkNotNullExpressionValue(reverseNumber, "StringBuilder(this).reverse()");

            String reverseNumberString = reverseNumber.toString();
            ArrayList<Integer> charInts = new ArrayList<>(reverseNumberString.length());

            for (int position = 0; position < reverseNumberString.length(); position++) {
                // Character.getNumericValue returns 0 to 9 only for digits, so the result is
                // meaningful only for an all-digit code.
                int charInt = Character.getNumericValue(reverseNumberString.charAt(position));
                if (position % 2 == 0) {
                    charInt *= 2;
                    if (charInt > 9) {
                        // Subtracting 9 equals adding the two digits of the doubled value, e.g. 7
                        // doubles to 14 and becomes 5.
                        charInt = charInt - 9;
                    }
                }

                charInts.add(charInt);
            }

            // Multiplying by 9 and taking the remainder mod 10 yields the digit that makes the
            // full number's sum a multiple of ten. Example: "12" reverses to "21", which gives 4 +
            // 1 = 5, then 45 % 10 = 5, so "125" passes the check.
            return CollectionsKt.sumOfInt(charInts) * 9 % 10;
        }
    }
}
