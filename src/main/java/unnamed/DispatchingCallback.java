/*
 * The two constructors fill disjoint fields: the owner form sets kind to -1, and the kind form
 * sets action to -1 and owner to null. accept and apply test owner first. With an owner, every
 * action branch, default included, just invokes the owner, so the action value never changes the
 * result. Without one, acceptKind and applyKind switch on kind. The two-argument apply and
 * onImageLoadFailed ignore all three fields. Each kind branch casts its argument, so a value of
 * the wrong type raises ClassCastException.
 */
package unnamed;

import android.net.Uri;

import com.squareup.picasso.Picasso;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import java.util.Arrays;
import kotlin.jvm.functions.Function1;

import nz.co.garlerex.android.framework.service.responses.ApplyLoyaltyPointsResponse;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeTokenEntity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModelImpl;
import nz.co.garlerex.android.movie.abc.utils.ActivityResultState;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.FilmEntity;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentMethodEntity;
import timber.log.Timber;

/**
 * Built from an owner, it serves the Rx Consumer and Function interfaces and hands the value to
 * the owner lambda; the action code tells the call sites apart.
 * Built from a kind alone, with no owner, it serves the other interfaces below and dispatches on
 * kind instead.
 */
public final class DispatchingCallback implements Consumer, BiFunction, io.reactivex.functions.Function, Picasso.Listener {
    /**
     * Only meaningful when owner is set; -1 otherwise.
     */
    public final int action;
    public final Function1 owner;
    /**
     * Only meaningful when owner is null; -1 otherwise.
     */
    public final int kind;

    public DispatchingCallback(Function1 owner, int action) {
        this.action = action;
        this.owner = owner;
        this.kind = -1;
    }

    public DispatchingCallback(int kind) {
        this.action = -1;
        this.owner = null;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        if (this.owner == null) {
            acceptKind(obj);
            return;
        }
        // Every case and the default make the same call, so any action value gives the same
        // behaviour.
        switch (this.action) {
            case 0:
                this.owner.invoke(obj);
                break;
            case 1:
                this.owner.invoke(obj);
                break;
            case 3:
                this.owner.invoke(obj);
                break;
            case 5:
                this.owner.invoke(obj);
                break;
            case 18:
                this.owner.invoke(obj);
                break;
            case 19:
                this.owner.invoke(obj);
                break;
            case 28:
                this.owner.invoke(obj);
                break;
            default:
                this.owner.invoke(obj);
        }
    }

    @Override
    public Object apply(Object obj) {
        if (this.owner == null) {
            return applyKind(obj);
        }
        // As in accept, each branch returns the owner's result unchanged, whatever the action.
        switch (this.action) {
            case 2:
                return this.owner.invoke(obj);
            case 4:
                return this.owner.invoke(obj);
            case 6:
                return this.owner.invoke(obj);
            case 7:
                return this.owner.invoke(obj);
            case 8:
                return this.owner.invoke(obj);
            case 9:
                return this.owner.invoke(obj);
            case 10:
                return this.owner.invoke(obj);
            case 11:
                return this.owner.invoke(obj);
            case 12:
                return this.owner.invoke(obj);
            case 13:
                return this.owner.invoke(obj);
            case 14:
                return this.owner.invoke(obj);
            case 17:
                return this.owner.invoke(obj);
            case 20:
                return this.owner.invoke(obj);
            case 21:
                return this.owner.invoke(obj);
            case 22:
                return this.owner.invoke(obj);
            case 23:
                return this.owner.invoke(obj);
            case 24:
                return this.owner.invoke(obj);
            case 25:
                return this.owner.invoke(obj);
            case 26:
                return this.owner.invoke(obj);
            default:
                return this.owner.invoke(obj);
        }
    }

    /**
     * Kinds 2 and 3 drop the value, 5 passes it to MainActivity.handleError and 16 to
     * NavigationControllerImpl.ignoreError. Any other kind, including -1, logs it with Timber.d,
     * so the value must be a Throwable.
     */
    private void acceptKind(Object arg0) {
        switch (this.kind) {
            case 2:
            case 3:
                return;
            case 5:
                MainActivity.handleError((Throwable) arg0);
                return;
            case 16:
                NavigationControllerImpl.ignoreError((Throwable) arg0);
                return;
            default:
                Timber.d((Throwable) arg0);
                return;
        }
    }

    @Override
    public final void onImageLoadFailed(Picasso picasso, Uri uri, Exception exc) {
        Timber.e(exc);
    }

    @Override
    public final Object apply(Object arg0, Object arg1) {
        return new InviteViewModelImpl.State((String) arg0, (Uri) arg1);
    }

    /**
     * Kinds 8 to 10 wrap typed arrays with Arrays.asList, which gives fixed-size lists backed by
     * those arrays. Kinds 12 to 18 turn activity results into typed results, and 23 to 26 route
     * payment tokens, loyalty responses and their errors. Every other kind falls to the default
     * loyalty-response handler, so its argument must be an ApplyLoyaltyPointsResponse.
     */
    private Object applyKind(Object arg0) {
        switch (this.kind) {
            case 1:
                // Ignores the argument and returns a boxed false.
                return false;
            case 8:
                return Arrays.asList((FilmEntity[]) arg0);
            case 9:
                return Arrays.asList((BookingEntity[]) arg0);
            case 10:
                return Arrays.asList((PaymentMethodEntity[]) arg0);
            case 12:
                return NavigationControllerImpl.toGetHelpResult((ActivityResultState) arg0);
            case 13:
                return NavigationControllerImpl.toWebPaymentResult((ActivityResultState) arg0);
            case 14:
                return NavigationControllerImpl.parseTextEntryResult((ActivityResultState) arg0);
            case 15:
                return NavigationControllerImpl.toRefundResult((ActivityResultState) arg0);
            case 17:
                return NavigationControllerImpl.parseBarcodeScanResult((ActivityResultState) arg0);
            case 18:
                return NavigationControllerImpl.parseCreditCardScan((ActivityResultState) arg0);
            case 23:
                return PaymentService.onBraintreeToken((BraintreeTokenEntity) arg0);
            case 24:
                return PaymentService.onBraintreeTokenError((Throwable) arg0);
            case 25:
                return PaymentService.onApplyLoyaltyPointsResponse((ApplyLoyaltyPointsResponse) arg0);
            case 26:
                return PaymentService.onLoyaltyPointsError((Throwable) arg0);
            default:
                return PaymentService.onLoyaltyPointsResponse((ApplyLoyaltyPointsResponse) arg0);
        }
    }
}
