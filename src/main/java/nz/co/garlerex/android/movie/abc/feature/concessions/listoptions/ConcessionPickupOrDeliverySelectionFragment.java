/*
 * Wizard step that shows the pickup-or-delivery options from its view model, provides a continue
 * footer bound to that model, and keeps the order countdown running. onCreate injects the fields
 * and obtains the view model. onCreateView binds the option list and the timer badge. onResume
 * shows the title and footer, and onPause clears the footer views. onStart and onStop are passed
 * on to the view model.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionPickupOrDeliverySelectionBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFooterContinueBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import unnamed.SdkInitTask;

public class ConcessionPickupOrDeliverySelectionFragment extends VistaWizardFragment implements IFooter {

    /**
     * These fields are filled by injectMembers in onCreate, so none of them can be used before
     * that call.
     */
    @Inject
    private IFooterActivityManager footerActivityManager;
    @Inject
    private LoyaltyMemberStorage loyaltyMemberStorage;
    @Inject
    private ITitleManager titleManager;
    @Inject
    private OrderState orderState;
    @Inject
    private PaymentSettings paymentSettings;
    private ConcessionPickupOrDeliverySelectionViewModel viewModel;
    private OrderTimeout orderTimeout;
    private ViewGroup footer;
    private OrderTimerViewHelper orderTimerHelper;

    private void removeFooter() {
        if (footer != null) {
            footer.removeAllViews();
        }
    }

    /**
     * Cancels the current timeout before a resumed one replaces it. The last argument is true when
     * no loyalty member is logged in.
     */
    private void resumeTimer() {
        // cancel timeout timer
        OrderTimeout.cancelTimer(orderTimeout);

        orderTimeout = OrderTimeout.resumeTimer(getFragmentManager(), orderState, paymentSettings, orderTimerHelper.getTimerTextView(), getContext(), !loyaltyMemberStorage.isMemberLoggedIn());

        // update timer view
        orderTimerHelper.refreshState(orderTimeout);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Injection.getInjector().injectMembers(this);

        // The result is cast to ConcessionPickupOrDeliverySelectionViewModel, so the model
        // registered under this key must be of that type.
        viewModel = (ConcessionPickupOrDeliverySelectionViewModel) ViewModelUtils.INSTANCE.findOrCreateViewModel(this, "DeliveryModeSelection", new SdkInitTask(1));
    }

    @Override
    public void onCreateFooter(final ViewGroup content) {
        footer = content;
    }

    /**
     * Binds the continue button's enabled state and its click to the view model. It restarts the
     * timer every time the footer content is built, which needs the orderTimerHelper created in
     * onCreateView.
     */
    @Override
    public View getFooterContent(final LayoutInflater inflater) {
        final LayoutFooterContinueBinding binding = LayoutFooterContinueBinding.inflate(inflater);

        binding.setIsFooterEnabled(viewModel.continueEnabled);
        binding.setFooterHandler(() -> viewModel.onContinue());

        resumeTimer();

        return binding.getRoot();

    }

    @Override
    public void createComponents(final Bundle savedInstanceState) {

    }

    @Override
    public void commitChanges() {

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false, because the fragment framework attaches the
        // returned root itself.
        FragmentConcessionPickupOrDeliverySelectionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_concession_pickup_or_delivery_selection, container, false);
        binding.deliveryOptionsList.setItems(viewModel.deliveryOptions.items);
        orderTimerHelper = new OrderTimerViewHelper(binding.badge);

        return binding.getRoot();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes only the child views; the footer container reference is kept for the next
        // display.
        removeFooter();
    }

    @Override
    public void onResume() {
        super.onResume();

        titleManager.displayTitle(viewModel.getTitle());
        // Paired with removeFooter in onPause, so the footer is shown again on every resume.
        footerActivityManager.displayFooter(getActivity(), this, /*compact=*/false);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }
}
