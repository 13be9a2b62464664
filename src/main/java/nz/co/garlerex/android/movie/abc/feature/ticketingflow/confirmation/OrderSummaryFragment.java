/*
 * Runs the order summary as a bottom-sheet dialog whose list and buttons are driven by an injected
 * controller. onCreateView gives the list the controller's adapter and captures the sheet behavior
 * once the sheet is shown. onResume subscribes to the controller's streams (errors, edit,
 * checkout, close, lock and button events) into one CompositeDisposable and initialises the
 * controller; onPause cleans the controller up and disposes those subscriptions, so they live only
 * while the fragment is resumed. Edit requests open the concession editor for a result, and
 * onActivityResult either reloads the controller or shuts the sheet down. While locked, the sheet
 * cannot be hidden, cancelled or closed by the controller.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryMainLayoutBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupActivity;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.FrameworkExtensions;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import timber.log.Timber;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function2;

public final class OrderSummaryFragment extends BottomSheetDialogFragment {
    @Inject
    private OrderSummaryViewController controller;
    @Inject
    private IErrorPresenter errorPresenter;
    @Inject
    private TicketingSettings ticketingSettings;
    /**
     * Null until the show callback set up in onCreateView runs; until then expandDialog, lock and
     * unlock leave the sheet itself untouched.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private OnCheckoutListener onCheckoutListener;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Set only when the editor returns a code other than OK or cancelled. The sheet is then
     * closing for good, so onDismiss skips the outer listener and onResume neither subscribes nor
     * initialises.
     */
    private boolean killingMyself;
    /**
     * Holds the subscriptions made in onResume. clear() in onPause disposes them but leaves the
     * container usable for the next resume.
     */
    private CompositeDisposable recycleBin = new CompositeDisposable();
    /**
     * True from onActivityResult's initialise of the controller until the next onResume, which
     * then skips a second initialize.
     */
    private boolean edited;
    /**
     * False between lock() and unlock(); while it is false, a close request from the controller is
     * ignored.
     */
    private boolean isUnlocked = true;

    public OrderSummaryFragment() {
        // Injects the @Inject fields in the constructor, so the controller, presenter and settings
        // exist before onCreateView or any other callback uses them.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        ViewParent view2;
        View parent = getView();
        
        if (parent == null) {
            view2 = null;
        } else {
            view2 = parent.getParent();
        }
        
        // Skipped when there is no view or its parent is not a View. Otherwise the parent gets
        // colour 0, a fully transparent ARGB value, so only the layout's own background shows.
        View view = view2 instanceof View ? (View) view2 : null;
        if (view != null) {
            view.setBackgroundColor(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Dialog dialog;
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Both mean the editor closed
        // normally, so the controller reloads and edited tells the coming onResume not to
        // initialise again. Any other code cleans up and closes the sheet, and killingMyself keeps
        // the outer dismiss listener from firing. The request code is not checked, so every result
        // is handled this way.
        if (resultCode == -1 || resultCode == 0) {
            edited = true;
            controller.initialize(getActivity());
        } else {
            controller.cleanup();
            killingMyself = true;
            dialog = getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        
        OrdersummaryMainLayoutBinding binding = OrdersummaryMainLayoutBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        
        // The list uses the controller's own adapter, so rows change whenever the controller
        // updates that adapter.
        binding.ordersummaryListview.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.setController(controller);
        
        binding.ordersummaryListview.setAdapter(controller.getAdapter());
        
        FrameworkExtensions.onBottomSheetShow(this, new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                invoke((View) o, (BottomSheetBehavior<View>) o1);
                return Unit.INSTANCE;
            }

            public void invoke(View bottomSheet, BottomSheetBehavior<View> behavior) {
                Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
                Intrinsics.checkNotNullParameter(behavior, "behavior");
                
                // Kept for expandDialog, lock and unlock.
                bottomSheetBehavior = behavior;
                
                // On every layout change the peek height is set to the sheet's current height, so
                // the collapsed state shows the whole content rather than a clipped part.
                bottomSheet.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop,oldRight, oldBottom) -> {
                    bottomSheetBehavior.setPeekHeight(
                            bottomSheet.getHeight()
                    );
                });
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        
        super.onDismiss(dialog);
        
        // Only the self-close after a failed edit is hidden from the outer listener; dismissals
        // from handleError or a close request still reach it.
        if (!killingMyself) {
            DialogInterface.OnDismissListener onDismissListener = this.onDismissListener;
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        
        // Controller cleanup runs first, then clear() disposes every subscription made in
        // onResume, so no stream event reaches this fragment while it is paused.
        controller.cleanup();
        
        recycleBin.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // After a self-close nothing is subscribed or initialised, because the sheet is already
        // going away.
        if (!killingMyself) {
            {
                // An error goes to RxJavaPlugins; completion does nothing.
                Disposable errorHandler = SubscribersKt.subscribeBy(controller.getCurrentError(), e -> {
                    RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Throwable) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Throwable e) {
                        Intrinsics.checkNotNull(e);
                        handleError(e);
                    }

                });
                
                CompositeDisposable compositeDisposable = recycleBin;
                Intrinsics.checkNotNull(compositeDisposable, "compositeDisposable");
                
                compositeDisposable.add(errorHandler);
            }
            {
                // Each request carries the selection and, when a deal is being edited, the deal;
                // startEditRequest opens the editor for a result.
                Disposable errorHandler = SubscribersKt.subscribeBy(controller.getEditRequest(), new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Throwable) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        
                        handleError(error);
                    }

                }, () -> Unit.INSTANCE, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Pair<Selection, SimpleConcessionDeal>) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Pair<Selection, SimpleConcessionDeal> request) {
                        Intrinsics.checkNotNullParameter(request, "request");
                        
                        startEditRequest(request);
                    }

                });
                
                CompositeDisposable compositeDisposable = recycleBin;
                Intrinsics.checkNotNull(compositeDisposable, "compositeDisposable");
                
                compositeDisposable.add(errorHandler);
            }

             {
                // A checkout request calls the outer OnCheckoutListener. Errors are logged and end
                // in handleError, which closes the sheet.
                Disposable errorHandler = SubscribersKt.subscribeBy(controller.getCheckoutRequested(), new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Throwable) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        
                        Timber.e(error, "Error in checkout button press");
                        handleError(error);
                    }

                }, () -> Unit.INSTANCE, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Boolean) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Boolean v) {
                        doCheckout();
                    }

                });
                
                CompositeDisposable compositeDisposable = recycleBin;
                Intrinsics.checkNotNull(compositeDisposable, "compositeDisposable");
                
                compositeDisposable.add(errorHandler);
            }
            
             {
                // Close requests dismiss the sheet only while it is unlocked; requests that arrive
                // while it is locked are dropped, not queued.
                Disposable errorHandler = SubscribersKt.subscribeBy(controller.getDrawerCloseRequest(), new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Throwable) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        
                        Timber.e(error, "Error in checkout button press");
                        handleError(error);
                    }

                }, () -> Unit.INSTANCE, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Boolean) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Boolean v) {
                        Dialog dialog;
                        if (isUnlocked) {
                            dialog = getDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }

                });
                
                CompositeDisposable compositeDisposable = recycleBin;
                Intrinsics.checkNotNull(compositeDisposable, "compositeDisposable");
                
                compositeDisposable.add(errorHandler);
            }
            
             {
                // A checkout button press only locks the sheet; it is unlocked again only when the
                // lock stream emits false.
                Disposable errorHandler = SubscribersKt.subscribeBy(controller.getCheckoutButtonPressed(), new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Throwable) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        
                        Timber.e(error, "Error in checkout button press");
                        handleError(error);
                    }

                }, () -> Unit.INSTANCE, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Boolean) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Boolean v) {
                        lock();
                    }

                });
                
                CompositeDisposable compositeDisposable = recycleBin;
                Intrinsics.checkNotNull(compositeDisposable, "compositeDisposable");
                
                compositeDisposable.add(errorHandler);
            }

             {
                // true locks and false unlocks. A null value fails the null check before either
                // runs.
                Disposable errorHandler = SubscribersKt.subscribeBy(controller.getLockRequested(), e -> {
                    RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Boolean) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Boolean v) {
                        Intrinsics.checkNotNull(v);
                        
                        if (v) {
                            lock();
                        } else {
                            unlock();
                        }
                    }

                });
                
                CompositeDisposable compositeDisposable = recycleBin;
                Intrinsics.checkNotNull(compositeDisposable, "compositeDisposable");
                
                compositeDisposable.add(errorHandler);
            }

            // Initialise on every resume except the one right after an edit, when onActivityResult
            // has already done this.
            if (!edited) {
                controller.initialize(getContext());
            }
            // Reset here so that only the single resume right after an edit skips initialising.
            edited = false;

            {
                // Subscribed after initialize, unlike the streams above. Any button click expands
                // the sheet fully.
                Disposable errorHandler = SubscribersKt.subscribeBy(controller.getOnAnyButtonClick(), new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Throwable) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "error");

                        Timber.e(error, "Error in checkout button press");
                        handleError(error);
                    }

                }, () -> Unit.INSTANCE, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        invoke((Boolean) o);
                        return Unit.INSTANCE;
                    }

                    public void invoke(Boolean v) {
                        expandDialog();
                    }

                });

                CompositeDisposable compositeDisposable = recycleBin;
                Intrinsics.checkNotNull(compositeDisposable, "compositeDisposable");

                compositeDisposable.add(errorHandler);
            }
        }
    }
    
    public final void setOnCheckoutListener(OnCheckoutListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        
        this.onCheckoutListener = listener;
    }

    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        
        this.onDismissListener = listener;
    }

    /**
     * Does nothing if no listener has been set.
     */
    private final void doCheckout() {
        {
            OnCheckoutListener it = this.onCheckoutListener;
            if (it != null) {
                it.onCheckoutClick();
            }
        }
    }

    /**
     * Does nothing until the sheet behavior has been captured.
     */
    private final void expandDialog() {
        {
            BottomSheetBehavior<View> it = this.bottomSheetBehavior;
            if (it != null) {
                it.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
    
    /**
     * Each value from getCurrentError ends here, as do the error paths of every other stream
     * except the lock stream. It logs, shows the generic network error message and dismisses the
     * sheet. This is not a self-close, so the outer dismiss listener still runs.
     */
    private final void handleError(Throwable e) {
        Timber.e(e, "Order summary error");
        
        errorPresenter.showError(R.string.message_generic_network_error);
        
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    /**
     * Blocks each way the sheet can close: the behavior can no longer hide it, the dialog no
     * longer cancels on back or an outside tap, and isUnlocked turns controller close requests
     * into no-ops.
     */
    private final void lock() {
        this.isUnlocked = false;
        
        {
            BottomSheetBehavior<View> it = this.bottomSheetBehavior;
            if (it != null) {
                it.setHideable(false);
            }
        }
        {
            Dialog it = this.getDialog();
            if (it != null) {
                it.setCancelable(false);
            }
        }
    }

    private final void showEditConcession(Selection selection) {
        ConcessionPopupActivity.Companion companion = ConcessionPopupActivity.Companion;
        // Starts the editor with this fragment as the caller, so its result comes back to
        // onActivityResult.
        companion.startForEditing(selection, false, this, 2001);
    }

    private final void showEditConcession(Selection selection, SimpleConcessionDeal deal) {
        ConcessionPopupActivity.Companion companion = ConcessionPopupActivity.Companion;
        companion.startForEditing(selection, deal, false, this, 2001);
    }

    /**
     * edited is cleared before the editor is launched, so the flag reflects only the result that
     * follows this edit. A null second element opens the plain concession editor; otherwise the
     * overload that takes a deal receives the pair's selection and deal.
     */
    private final void startEditRequest(Pair<Selection, SimpleConcessionDeal> request) {
        edited = false;
        
        if (request.getSecond() == null) {
            showEditConcession(request.getFirst());
        } else {
            Selection first = request.getFirst();
            SimpleConcessionDeal second = request.getSecond();
            
            if (second == null) Intrinsics.checkNotNull(second);
            
            showEditConcession(first, second);
        }
    }

    /**
     * Reverses lock: the sheet can be hidden and cancelled again, and close requests dismiss it.
     */
    private final void unlock() {
        this.isUnlocked = true;
        
        {
            BottomSheetBehavior<View> it = this.bottomSheetBehavior;
            if (it != null) {
                it.setHideable(true);
            }
        }
        
        {
            Dialog it = this.getDialog();
            if (it != null) {
                it.setCancelable(true);
            }
        }
    }

    /**
     * Set by the host through setOnCheckoutListener; doCheckout calls it each time the controller
     * emits a checkout request.
     */
    public interface OnCheckoutListener {
        void onCheckoutClick();
    }
}
