/*
 * Turns a completed Qantas authorisation into a points partial payment. invoke takes the
 * QantasAuthResult and asks the view model's service for payment parameters for that membership,
 * the captured amount and the order's cinema. It then opens the slider through the navigation
 * controller and maps the selected cents to a QantasPointsPartialPayment carrying the view model's
 * title. Any error on the chain is re-raised as a QantasPointsException, and other throwables are
 * wrapped in QantasPointsUnknownException. The public static helpers forward to the private lambda
 * bodies.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.QantasPointsPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsCancelledException;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsException;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsUnknownException;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasAuthResult;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.internal.operators.single.SingleFlatMapMaybe;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.MaybeSource;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import io.reactivex.Single;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle;
import kotlin.jvm.functions.Function1;

/**
 * The view model and amount are fixed at construction and read on each invoke call, so one
 * instance belongs to one proceed call.
 */
final class QantasPointsPaymentOptionViewModelImpl$proceed$1 extends Lambda implements Function1 {
    public QantasPointsPaymentOptionViewModelImpl$proceed$1(QantasPointsPaymentOptionViewModelImpl $receiver, long $amountToPayInCents) {
        super(1);
        this.viewModel = $receiver;
        this.amountToPayInCents = $amountToPayInCents;
    }

    /**
     * resumeWithError, mapToPayment and flatMapToSlider each apply the function to o and cast the
     * result, so a result of another type throws ClassCastException.
     */
    public static SingleSource resumeWithError(Function1 function, Object o) {
        return invoke$lambda$3(function, o);
    }

    public static PartialPayment mapToPayment(Function1 function, Object o) {
        return invoke$lambda$2(function, o);
    }

    /**
     * Ends the observer with a QantasPointsCancelledException and never with a value.
     */
    public static void signalCancelled(SingleObserver observer) {
        invoke$lambda$1(observer);
    }

    public static MaybeSource flatMapToSlider(Function1 function, Object o) {
        return invoke$lambda$0(function, o);
    }

    private static final MaybeSource invoke$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (MaybeSource) $tmp0.invoke(o);
    }

    private static final void invoke$lambda$1(SingleObserver it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.onError(new QantasPointsCancelledException());
    }

    private static final PartialPayment invoke$lambda$2(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (PartialPayment) $tmp0.invoke(o);
    }

    private static final SingleSource invoke$lambda$3(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (SingleSource) $tmp0.invoke(o);
    }

    public final SingleSource invoke(QantasAuthResult authResult) {
        Intrinsics.checkNotNullParameter(authResult, "authResult");
        // The cinema ID is read from the order state each time invoke runs, while the amount is
        // the one captured by the constructor.
        Single qantasPaymentParameters =
                this.viewModel.qantasPointsService.getQantasPaymentParameters(authResult.getMembershipId(), amountToPayInCents,
                        this.viewModel.orderState.getCinemaId());

        Function1 function = new Function1() {
            @Override
            public Object invoke(Object o) {
                return invoke((QantasPointsParams) o);
            }

            // The slider's Maybe supplies the selected amount, which the map below reads as an
            // Integer of cents.
            public final MaybeSource invoke(QantasPointsParams qantasPointsParams) {
                Intrinsics.checkNotNullParameter(qantasPointsParams, "qantasPointsParams");
                return QantasPointsPaymentOptionViewModelImpl$proceed$1.this.viewModel.navigationController.showQantasSlider(qantasPointsParams);
            }
        };
        // An empty slider result ends in a cancellation error.
        MaybeSwitchIfEmptySingle selectedCentsSource = new MaybeSwitchIfEmptySingle(
                new SingleFlatMapMaybe(qantasPaymentParameters, new FunctionDispatcher(function, 4)),
                new SubscriberAdapter());
        SingleMap p1 = new SingleMap(selectedCentsSource, new FunctionDispatcher(new Function1() {
            @Override
            public Object invoke(Object o) {
                return invoke((Integer) o);
            }

            // Example: for membership ID 1234567 and 500 selected cents, the payment holds the
            // access token, the 16-character card number from getQantasCardNumber and 500.
            public final PartialPayment invoke(Integer selectedCents) {
                Intrinsics.checkNotNullParameter(selectedCents, "selectedCents");
                PartialPayment partialPayment =
                        new QantasPointsPartialPayment(authResult.getAccessToken(), QantasPointsPaymentOptionViewModelImpl.Companion.getQantasCardNumber(authResult.getMembershipId()), selectedCents);
                // The title is copied from the view model, so the payment appears under the same
                // heading as the option.
                partialPayment.setTitle(QantasPointsPaymentOptionViewModelImpl$proceed$1.this.viewModel.getTitle());
                return partialPayment;
            }
        }, 5));

        Function1 function1 = new Function1() {
            @Override
            public Object invoke(Object o) {
                return invoke((Throwable) o);
            }

            public final SingleSource invoke(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                // A QantasPointsException passes through unchanged, including the cancellation
                // error raised for an empty slider result.
                QantasPointsException qantasPointsException = throwable instanceof QantasPointsException ?
                        (QantasPointsException) throwable :
                        null;

                Throwable qantasException = qantasPointsException == null
                        ? new QantasPointsUnknownException(throwable)
                        : qantasPointsException;
                return Single.error(qantasException);
            }
        };
        // Errors from the parameter request, the slider or the mapping are replaced by the error
        // built above, while a successful payment passes through untouched.
        return new SingleResumeNext(p1, new FunctionDispatcher(function1, 6));
    }

    @Override
    public Object invoke(Object p1) {
        return this.invoke((QantasAuthResult) p1);
    }

    /**
     * Gives the lambdas access to the service, order state, navigation controller and title
     * without copying them.
     */
    final QantasPointsPaymentOptionViewModelImpl viewModel;
    final long amountToPayInCents;
}
