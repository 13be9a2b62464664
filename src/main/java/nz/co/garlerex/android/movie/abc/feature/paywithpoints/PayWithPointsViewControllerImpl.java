/*
 * Binds a pay-with-points view model to its screen. After setViewModel, initialize calls init on
 * the model and subscribes to each of its streams. Emitted values go either into the observable
 * text fields or into calls on the view, and toggle and check-out errors go to the error
 * presenter. It then builds one item view controller per concession and wires each concession's
 * state stream to it. User actions go straight to the model, and every subscription is held in one
 * CompositeDisposable that cleanup disposes.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.Function1Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;

public final class PayWithPointsViewControllerImpl implements PayWithPointsViewController {

    /**
     * Shows the localized messages for toggle and check-out errors that the model emits as stream
     * items.
     */
    private final IErrorPresenter errorPresenter;

    @Inject
    public PayWithPointsViewControllerImpl(IErrorPresenter errorPresenter) {
        Intrinsics.checkNotNullParameter(errorPresenter, "errorPresenter");

        this.errorPresenter = errorPresenter;
    }

    /**
     * Bound text for the available balance, set by the available points subscription on whichever
     * thread emits, since that subscription has no observeOn.
     */
    private final ObservableField<String> availablePoints = new ObservableField<>();
    /**
     * Bound text fed by the model's consumed points balance stream, which also has no hop to the
     * main thread.
     */
    private final ObservableField<String> remainingPoints = new ObservableField<>();
    private final ObservableField<String> orderTotalCost = new ObservableField<>();

    /**
     * Holds every subscription made in initialize. Once cleanup has disposed it, RxJava disposes
     * anything added later at once, so calling initialize after cleanup leaves no live
     * subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null until setViewModel runs, and initialize dereferences it first, so calling initialize
     * earlier throws NullPointerException.
     */
    private PayWithPointsViewModel viewModel;

    // Entry points through which Function1Consumer passes each emitted value to its wrapped function
    public static void invokeStateLambda(Function1 function, Object value) {
        initialize$lambda$3(function, value);
    }

    public static void invokeItemStateLambda(Function1 function, Object value) {
        initialize$lambda$7$lambda$6(function, value);
    }

    public static void invokeConsumedPointsLambda(Function1 function, Object value) {
        initialize$lambda$1(function, value);
    }

    public static void invokeOrderTotalLambda(Function1 function, Object value) {
        initialize$lambda$2(function, value);
    }

    public static void invokeCheckOutResultLambda(Function1 function, Object value) {
        initialize$lambda$4(function, value);
    }

    public static void invokeAvailablePointsLambda(Function1 function, Object value) {
        initialize$lambda$0(function, value);
    }

    /**
     * Each initialize$lambda$ helper checks that the function is non-null and then calls it with
     * the value. The six helpers differ only in which public entry point reaches them.
     */
    private static final void initialize$lambda$0(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void initialize$lambda$1(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void initialize$lambda$2(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void initialize$lambda$3(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void initialize$lambda$4(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void initialize$lambda$7$lambda$6(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    @Override
    public void cleanup() {
        disposables.dispose();
    }

    @Override
    public ObservableField<String> getAvailablePoints() {
        return availablePoints;
    }

    @Override
    public ObservableField<String> getOrderTotalCost() {
        return orderTotalCost;
    }

    @Override
    public ObservableField<String> getRemainingPoints() {
        return remainingPoints;
    }

    @Override
    public void initialize(PayWithPointsView view) {
        Intrinsics.checkNotNullParameter(view, "view");

        viewModel.init();

        // ON_ERROR_MISSING sends a failure of the stream itself to RxJava's global error handler,
        // and EMPTY_ACTION ignores completion. The other plain subscriptions below use the same
        // pair.
        disposables.add(viewModel.getAvailablePointsBalance().subscribe(new Function1Consumer(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                availablePoints.set(s);
                return Unit.INSTANCE;
            }
        }, 6), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));

        disposables.add(viewModel.getConsumedPointsBalance().subscribe(new Function1Consumer(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                remainingPoints.set(s);
                return Unit.INSTANCE;
            }
        }, 7), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));

        // Moves delivery to the Android main thread before the view is touched. The state, error
        // and check-out result subscriptions below do the same.
        disposables.add(viewModel.getOrderTotalCost()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Function1Consumer(new OrderTotalConsumer(view), 8),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));

        disposables.add(viewModel.getState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Function1Consumer(new StateConsumer(view), 9),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));

        // Errors of the stream itself are ignored; completion does nothing
        disposables.add(SubscribersKt.subscribeBy(viewModel.getToggleError()
                .observeOn(AndroidSchedulers.mainThread()),
                IgnoreErrorConsumer.INSTANCE, () -> Unit.INSTANCE, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                // Any other error type emitted here is dropped without a message.
                if (throwable instanceof PayWithPointsMaxQtyReachedError) {
                    errorPresenter.showError(R.string.pay_with_points_max_qty_reached_error);
                } else if (throwable instanceof PayWithPointsInsufficientBalanceError) {
                    errorPresenter.showError(R.string.pay_with_points_insufficient_balance_error);
                } else if (throwable instanceof PayWithPointsItemLockedError) {
                    errorPresenter.showError(R.string.pay_with_points_ticket_already_discounted);
                }
                return Unit.INSTANCE;
            }
        }));

        // Errors of the stream itself are not handled; each emitted check-out error is shown.
        disposables.add(SubscribersKt.subscribeBy(viewModel.getCheckOutError()
                .observeOn(AndroidSchedulers.mainThread()), (Function1<Throwable, Unit>) error -> {
                    throw new io.reactivex.exceptions.OnErrorNotImplementedException(error);
                }, () -> Unit.INSTANCE, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                // Every branch, including errors that are not a PayWithPointsException, shows the
                // generic network error message.
                if (throwable instanceof PayWithPointsException) {
                    PayWithPointsException exception = (PayWithPointsException) throwable;
                    if (exception instanceof PayWithPointsNetworkError) {
                        errorPresenter.showError(R.string.message_generic_network_error);
                    } else if (exception instanceof PayWithPointsAddConcessionsError) {
                        errorPresenter.showError(R.string.message_generic_network_error);
                    } else if (exception instanceof PayWithPointsInsufficientBalanceError) {
                        errorPresenter.showError(R.string.message_generic_network_error);
                    } else {
                        errorPresenter.showError(R.string.message_generic_network_error);
                    }
                } else {
                    errorPresenter.showError(R.string.message_generic_network_error);
                }
                return Unit.INSTANCE;
            }
        }));

        disposables.add(viewModel.getCheckOutResult()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Function1Consumer(new CheckOutResultConsumer(view), 10),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));

        // Builds one item view controller per concession, each with its own new ObservableField
        // for item state, in list order so that position i matches concession i.
        List<PayWithPointsConcessionItem> concessionsAvailableWithPoints = viewModel.getConcessionsAvailableWithPoints();
        // collectionSizeOrDefault gives the size as the initial capacity, or 10 when the argument
        // is not a Collection. A List always is one, so the capacity equals the item count.
        List<PayWithPointsItemViewController> viewControllers = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(concessionsAvailableWithPoints, 10));
        for (PayWithPointsConcessionItem concessionItem : concessionsAvailableWithPoints) {
            ObservableField<PayWithPointsItemState> itemFiled = new ObservableField<>();
            viewControllers.add(new PayWithPointsItemViewController(
                    concessionItem.getUniqueId(),
                    concessionItem.getItemName(),
                    concessionItem.getImageUrl(),
                    concessionItem.getItemNotes(),
                    concessionItem.getRegularPrice(),
                    concessionItem.getPointsCost(),
                    itemFiled)
            );
        }

        // Pairs each concession's state stream with the controller built at the same position.
        // This relies on the second call to getConcessionsAvailableWithPoints returning the same
        // items in the same order; otherwise get(index) may reach the wrong controller or go out
        // of bounds.
        int index = 0;
        for (PayWithPointsConcessionItem item : viewModel.getConcessionsAvailableWithPoints()) {
            // The index turns negative only if the int wraps after Integer.MAX_VALUE items, which
            // throwIndexOverflow reports as an ArithmeticException.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            // There is no observeOn here, so the item state is written on whatever thread the item
            // stream emits on.
            disposables.add(item.getItemState().subscribe(
                    new Function1Consumer(new ItemStateConsumer(viewControllers, index), 11),
                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));

            index++;
        }

        // Gives the view a separate ArrayList copy, so changes the view makes to its list don't
        // alter the list that each ItemStateConsumer captured.
        ArrayList<PayWithPointsItemViewController> itemViewControl = new ArrayList<>();
        itemViewControl.addAll(viewControllers);
        view.showItems(itemViewControl);
    }

    @Override
    public void onBackPressed() {
        viewModel.resetPayWithPointsSelections();
    }

    @Override
    public void onCheckoutClicked() {
        viewModel.checkOut();
    }

    @Override
    public void onItemClick(String idString) {
        Intrinsics.checkNotNullParameter(idString, "idString");

        // Forwards the id unchanged. The controller keeps no selection state of its own, so
        // selection lives only in the model.
        viewModel.toggleItemSelected(idString);
    }

    @Override
    public void setViewModel(PayWithPointsViewModel viewModel) {
        // Must run before initialize. A later call replaces the model but leaves the subscriptions
        // to the old model in place until cleanup.
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");

        this.viewModel = viewModel;
    }

}
