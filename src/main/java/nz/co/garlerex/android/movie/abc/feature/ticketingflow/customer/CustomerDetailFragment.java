/*
 * Hosts the customer-detail form during ticketing and moves the flow on once the details are
 * saved. onCreate resolves the view model, onCreateView binds the layout to it, and onViewCreated
 * wraps the layout's timer badge in a helper. onStart then restarts the order timer on that badge
 * and subscribes to the view model's saved event, which calls onCustomerDetailSaved. onStop hides
 * the keyboard, cancels the timer and drops the subscription, so both run only while the fragment
 * is started.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import nz.co.garlerex.android.movie.abc.databinding.FragmentCustomerDetailBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper;
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ActionDispatcher;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function1;

public class CustomerDetailFragment extends Fragment {

    /**
     * Fetched from the injector when the fragment is constructed; onCustomerDetailSaved uses it to
     * advance the ticketing state machine.
     */
    private final IStateMachineActions stateMachineActions = Injection.getInjector().getInstance(IStateMachineActions.class);
    protected ICustomerDetailViewModel viewModel;

    private FragmentCustomerDetailBinding binding;
    private OrderTimerViewHelper orderTimerHelper;
    private OrderTimeout orderTimeout;
    /**
     * A new container is made on each onStart and cleared in onStop, so the saved-event
     * subscription lives only between those two calls.
     */
    private CompositeDisposable disposable;

    public CustomerDetailFragment() {
    }

    /**
     * View model associated with this fragment
     */
    public final ICustomerDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the view model is configured again each
        // time the fragment returns to the foreground.
        getViewModel().configure();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelUtils viewModelUtils = ViewModelUtils.INSTANCE;
        // Resolved in onCreate so that getViewModel already has a value when onCreateView hands it
        // to the binding.
        setViewModel(viewModelUtils.findOrInjectViewModel(this, ICustomerDetailViewModel.class, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCustomerDetailBinding fragmentCustomerDetailBinding = FragmentCustomerDetailBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(fragmentCustomerDetailBinding, "inflate(...)");
        binding = fragmentCustomerDetailBinding;
        // Layout expressions read their values from this view model.
        binding.setViewModel(getViewModel());
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public void onCustomerDetailSaved() {
        // Subclasses override this to leave the flow another way instead of continuing the state
        // machine.
        stateMachineActions.next(Action.CONTINUE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Depends on orderTimerHelper, which onViewCreated sets; that callback runs before
        // onStart.
        resumeTimer();
        disposable = new CompositeDisposable();
        // Each emission of the saved event calls onCustomerDetailSaved; the subscription passes no
        // error handler of its own.
        disposable.add(getViewModel().getCustomerDetailsSavedEvent().subscribe(
                new ActionDispatcher(new Function1() {
                    @Override
                    public Object invoke(Object it) {
                        invoke((ICustomerDetailViewModel) it);
                        return Unit.INSTANCE;

                    }

                    public final void invoke(ICustomerDetailViewModel it) {
                        onCustomerDetailSaved();
                    }
                }, 11),
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
        ));
    }

    private void resumeTimer() {
        orderTimeout.cancelTimer(orderTimeout);
        FragmentManager fragmentManager = getFragmentManager();
        OrderState orderState = Injection.getInjector().getInstance(OrderState.class);
        PaymentSettings paymentSettings = Injection.getInjector().getInstance(PaymentSettings.class);
        // The new timeout reads the injected order state and payment settings and writes its
        // countdown into the badge's timer text view.
        OrderTimeout timeout = OrderTimeout.resumeTimer(fragmentManager, orderState, paymentSettings, orderTimerHelper.getTimerTextView(), getContext(), false);
        orderTimeout = timeout;
        // The helper is given the new timeout so the badge reflects the timer that is now running.
        orderTimerHelper.refreshState(timeout);

    }


    @Override
    public void onStop() {
        super.onStop();
        KeyboardUtils.hideKeyboard(this);
        // Cancelling here stops the countdown while the fragment is not visible; onStart makes a
        // fresh one.
        orderTimeout.cancelTimer(orderTimeout);
        if (disposable != null) {
            disposable.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentCustomerDetailBinding binding2 = binding;
        // Guards against binding being read before onCreateView has assigned it; the throw null
        // line is never reached.
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LayoutBadgeBinding timerBinding = binding2.timerBinding;
        orderTimerHelper = new OrderTimerViewHelper(timerBinding);
    }

    public final void setViewModel(ICustomerDetailViewModel iCustomerDetailViewModel) {
        Intrinsics.checkNotNullParameter(iCustomerDetailViewModel, "<set-?>");
        viewModel = iCustomerDetailViewModel;
    }

}
