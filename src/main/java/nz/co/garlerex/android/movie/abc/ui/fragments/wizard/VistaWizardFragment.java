/*
 * Base class for wizard steps that decides what the Next action does. nextAction asks the subclass
 * through shouldShowOrderSummary, which is false by default. If the answer is true, it opens an
 * OrderSummaryFragment dialog, disables the next button until that dialog is dismissed, and
 * resolves with the current state. Otherwise it commits the subclass's changes and advances the
 * state machine with CONTINUE, passing the outcome on to the returned promise. updateNextButton
 * runs the same check to pick the button label and appends the formatted order total.
 * Subscriptions go into recycleBin, which is cleared on pause together with any snackbars.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryFragment;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.WizardTicketListFragment;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.DeferredRejecter;
import unnamed.DeferredResolver;
import unnamed.DispatchingCallback;
import timber.log.Timber;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;

public abstract class VistaWizardFragment extends VistaBusFragment implements IBackNavigationFragment {
    public static final String TAG = "VistaWizardFragment";
    protected boolean shouldShowOrderSummary = false;
    /**
     * Assigned by subclasses; updateNextButton tolerates null, but showOrderSummary and
     * enableNextButton need a button to be set.
     */
    protected Button mNextButton;

    @Inject
    protected OrderState mOrderState;
    @Inject
    private CinemaService cinemaService;
    @Inject
    private IStateMachine stateMachine;
    @Inject
    private IStateMachineActions stateMachineActions;
    @Inject
    private ISnackbarPresenter mSnackbarPresenter;
    @Inject
    private ITitleManager titleManager;

    /**
     * Collects the observers from nextAction and updateNextButton so they can be disposed on
     * pause.
     */
    private CompositeDisposable recycleBin = new CompositeDisposable();

    @Override
    public void onPause() {
        super.onPause();

        //Ensure any errors are dismissed on pause.
        mSnackbarPresenter.dismissAll();
        // clear() disposes the pending observers, so their callbacks do not run after pause, and
        // it keeps the container usable after resume.
        recycleBin.clear();
    }

    /**
     * An opportunity for concrete classes to save any partially complete actions back into the order model
     */
    public abstract void commitChanges();

    public abstract void createComponents(Bundle savedInstanceState);

    /**
     * Allows the user of the wizard to request the change of state
     *
     * @return a promise that is only resolved once the state change has been completed.
     */
    public Promise<State, String, Progress> nextAction() {
        final DeferredObject<State, String, Progress> deferred = new DeferredObject<>();
        Single showSummary = shouldShowOrderSummary();
        // The Single is raw, so its result is cast to Boolean; a subclass must emit a Boolean or
        // this cast fails. An error from the Single rejects the promise.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(result -> resolveNextAction(deferred, (Boolean) result), error -> rejectNextAction(deferred, (Throwable) error));
        showSummary.subscribe(observer);
        recycleBin.add(observer);
        return deferred;
    }

    /**
     * Inform the subclasses of the opportunity to change the display title of the page.  A sensible default
     * is provided but this should be overridden if it does not make sense for the context that it is used in
     */
    public void displayTitle() {
        // NO-OP
    }

    /**
     * Gives a screen the opportunity to override the back button behaviour if required
     *
     * @return true if you want to prevent the default back behaviour to occur otherwise false.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void backAction() {
        stateMachineActions.back();
    }

    /**
     * Some screens may wish to show an order summary depending on whether or not options have been selected.
     * By default the order summary is not shown.
     */
    public Single shouldShowOrderSummary() {
        // Emits false immediately, so by default Next always commits changes and advances.
        return Single.just(false);
    }

    protected OrderState getOrderState() {
        return mOrderState;
    }

    public boolean ticketsAddedToOrder() {
        // True once at least one ticket is selected.
        return mOrderState.getSelectedTickets().size() > 0;
    }

    public void updateNextButton() {
        if (!(mNextButton != null)) {
            Timber.d("Next button not present");
            return;
        }
        Single showSummary = shouldShowOrderSummary();
        // A true result sets the "view order" label, unless the fragment is a
        // WizardTicketListFragment.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(result -> updateNextButtonText((Boolean) result), new DispatchingCallback(22));
        showSummary.subscribe(observer);
        recycleBin.add(observer);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(this);
        displayTitle();
    }

    private void resolveNextAction(Deferred deferred, Boolean result) {
        // When the summary is shown, the promise resolves with the unchanged current state; the
        // actual advance happens later through continueFromSummary.
        if (result) {
            //show confirm dialog
            showOrderSummary();
            deferred.resolve(stateMachine.getCurrentState());
        } else {
            // Committing first writes the subclass's pending edits into the order before the state
            // machine moves on.
            commitChanges();
            // The state machine's done, fail and progress results are all forwarded to the promise
            // returned by nextAction.
            stateMachineActions.next(Action.CONTINUE).done(new DeferredResolver(deferred, 9)).fail(new DeferredRejecter(deferred, 1)).progress(progress -> deferred.notify(progress));
        }
    }

    private void rejectNextAction(Deferred deferred, Throwable throwable) {
        // The throwable is dropped; the caller only ever sees the generic network error message.
        deferred.reject(getString(R.string.message_generic_network_error));
    }

    private void continueFromSummary(OrderSummaryFragment dialog) {
        dialog.dismiss();
        // Advances from the summary's checkout callback; the promise returned by next is not
        // observed here.
        stateMachineActions.next(Action.CONTINUE);
    }

    private void enableNextButton(DialogInterface dialog) {
        mNextButton.setEnabled(true);
    }

    private void updateNextButtonText(Boolean orderSummary) {
        // The ticket list step always shows the continue label.
        if (orderSummary && !(this instanceof WizardTicketListFragment)) {
            mNextButton.setText(R.string.view_order);
        } else {
            mNextButton.setText(R.string.general_continue);
        }

        if (ticketsAddedToOrder()) {
            long price;
            // The ticket list shows the total including only the override fee; every other step
            // shows the total including all fees.
            if (this instanceof WizardTicketListFragment) {
                price = mOrderState.getOrderTotalInCentsIncludingOverrideFeeOnly();
            } else {
                price = mOrderState.getOrderTotalInCentsIncludingAllFees();
            }
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            // getText() still returns the plain label here because setText runs afterwards, so the
            // bold span covers only the label. For example, "Continue" makes the span 0..8,
            // followed by two spaces and the formatted price.
            spannableBuilder.append(mNextButton.getText().toString())
                    .append("  ")
                    .append(new CurrencyDisplayFormatter("", cinemaService).formatCurrency(mOrderState.getCinemaId(), price))
                    .setSpan(span, 0, mNextButton.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mNextButton.setText(spannableBuilder);
        }
    }

    private void showOrderSummary() {

        // Like the licenses dialog, any earlier summary under the same tag is removed and the
        // transaction is put on the back stack.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("SUMMARY_DUMMY");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);

        final OrderSummaryFragment summaryFragment = new OrderSummaryFragment();
        summaryFragment.setOnCheckoutListener(() -> continueFromSummary(summaryFragment));
        summaryFragment.setOnDismissListener(dialog -> enableNextButton(dialog));
        summaryFragment.show(fragmentTransaction, "SUMMARY_DUMMY");

        // Disabled once the summary is showing; the dismiss listener registered above enables it
        // again.
        mNextButton.setEnabled(false);
    }
}
