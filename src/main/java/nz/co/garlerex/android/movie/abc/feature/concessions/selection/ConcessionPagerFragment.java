/*
 * Runs the food and drink step. onStart subscribes to the pager view model's tab list, loading
 * flag and error events, and starts a load unless one is running. Each emitted tab list rebuilds
 * the tabs through showTabs, and showSelectedTab then shows the deals page or the item grid for
 * the selected tab. Item and deal taps open the popup activity, and its finish event reloads deals
 * and may offer an undo. Opening search swaps a child search fragment into the page container, and
 * showConcessionGrid swaps it back.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.alerts.AlertType;
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionItemlistMainBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFooterContinueBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupActivity;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupDidFinishEvent;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItem;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.TabItemBase;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingTimeDialog;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingTimeViewData;
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal;
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListAdapter;
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealSelectionListener;
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealTabItem;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItem;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsAdapter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.search.ISearchCallbacks;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import unnamed.ClickRouter;
import timber.log.Timber;

/**
 * The food and drink step: a tab per menu tab (deals first when the order has any), a grid of the
 * tab's items that opens the item popup, and a continue footer that sends the selections to the
 * order. The toolbar's search box shows the concession search in place of the tabs while it is open.
 */
public class ConcessionPagerFragment extends VistaWizardFragment implements IFooter, ConcessionGridItemCallback, DealSelectionListener,
        IConcessionSearchScreens, ISearchCallbacks {

    /**
     * This request code marks the item popup, so onActivityResult reacts only to that popup's
     * results.
     */
    private static final int REQUEST_CODE_ADD = 2002;
    /**
     * The popup reports this result when the order has timed out, and onActivityResult then steps
     * the flow back.
     */
    private static final int RESULT_ORDER_TIMED_OUT = 4003;
    /**
     * The same count is given to the grid adapter and its layout manager, so cells and spans
     * agree.
     */
    private static final int GRID_COLUMNS = 2;

    @Inject
    private IFooterActivityManager footerActivityManager;
    @Inject
    private LoyaltyMemberStorage loyaltyMemberStorage;
    @Inject
    private OrderState orderState;
    @Inject
    private PaymentSettings paymentSettings;
    @Inject
    private ConcessionsService concessionsService;
    @Inject
    private IErrorPresenter errorPresenter;
    @Inject
    private AlertManager alertManager;
    @Inject
    private ISearchManager searchManager;
    @Inject
    private ITitleManager titleManager;
    /**
     * This is obtained in onCreate through ViewModelUtils and used by every later callback.
     */
    private ConcessionPagerViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The footer binding shares this flag. It is cleared while a load is running and while the
     * selections are being sent.
     */
    private final ObservableBoolean continueEnabled = new ObservableBoolean(true);
    private final List<TabItemBase<?>> tabItems = new ArrayList<>();
    /** The title of the tab that the user picked, which stays picked when the tabs are loaded again. */
    private CharSequence pickedTitle;
    /**
     * This is true only while showTabs rebuilds the tab strip. The selection events fired by that
     * rebuild then leave pickedTitle alone.
     */
    private boolean showingTabs;

    private TabLayout tabs;
    private ProgressBar loadingView;
    private ConcessionItemlistMainBinding page;
    private ConcessionGridAdapter gridAdapter;
    private DealListAdapter dealListAdapter;
    private ForYouConcessionsAdapter forYouAdapter;
    private OrderTimeout orderTimeout;
    private OrderTimerViewHelper orderTimerHelper;
    private ViewGroup footer;

    /**
     * The undo of the snackbar shown after an item is added: the order gets back the selections it
     * had before the popup committed.
     */
    public static void onPopupFinishClick(ConcessionPagerFragment fragment, ConcessionPopupDidFinishEvent event, View view) {
        // With no previous selections recorded, the undo changes nothing.
        SelectedConcessions previous = event.getPreviousSelectedConcessions();
        if (previous != null) {
            // The grid is redrawn after reverting, so the cells show the restored counts.
            fragment.viewModel.revertToPreviousSelections(previous);
            fragment.showSelectedTab();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the next lines, which use the injected search manager;
        // injected fields are null until this call.
        Injection.getInjector().injectMembers(this);
        viewModel = ViewModelUtils.INSTANCE.getViewModel(this, ConcessionPagerViewModel.class);
        // The search text starts empty each time the fragment is created.
        searchManager.setSearchState("", null);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        searchManager.enableSearchMenuItem();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_concession_pager, container, false);
        tabs = view.findViewById(R.id.concession_tabs);
        loadingView = view.findViewById(R.id.concession_loading);
        ViewGroup pageContainer = view.findViewById(R.id.concession_page_container);
        // The page binding is attached to the same container that the search fragment later uses,
        // and is hidden rather than removed while search is open.
        page = ConcessionItemlistMainBinding.inflate(inflater, pageContainer, true);
        orderTimerHelper = new OrderTimerViewHelper(LayoutBadgeBinding.bind(view.findViewById(R.id.badge)));

        // The adapter reports taps back to this fragment through ConcessionGridItemCallback.
        gridAdapter = new ConcessionGridAdapter(getActivity(), this, GRID_COLUMNS, page.concessions);
        page.concessions.setLayoutManager(new GridLayoutManager(getContext(), GRID_COLUMNS));
        page.concessions.setAdapter(gridAdapter);

        dealListAdapter = new DealListAdapter(this);
        page.deals.setLayoutManager(new LinearLayoutManager(getContext()));
        page.deals.setAdapter(dealListAdapter);
        // The for-you list starts empty and is filled when a deals tab is shown.
        forYouAdapter = new ForYouConcessionsAdapter(new ArrayList<>());
        page.foryouconcession.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        page.foryouconcession.setAdapter(forYouAdapter);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only taps by the user record the picked title; selections made during a rebuild
                // do not overwrite it.
                if (!showingTabs) {
                    pickedTitle = tab.getText();
                }
                showSelectedTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab redraws its page, for example after the order's
                // counts have changed.
                showSelectedTab();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Emitted lists are cast to the tab item type. Stream errors are only logged, leaving the
        // current tabs in place.
        disposables.add(viewModel.getTabItems().subscribe(items -> showTabs((List<TabItemBase<?>>) items), error -> Timber.d((Throwable) error)));
        disposables.add(viewModel.getLoading().subscribe(loading -> {
            boolean isLoading = (Boolean) loading;
            loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Continue is disabled for as long as a load runs.
            continueEnabled.set(!isLoading);
        }, error -> Timber.d((Throwable) error)));
        disposables.add(viewModel.getErrorEvent().subscribe(error -> {
            // This compares by identity with the singleton error. A changed user session triggers
            // a full reload, and any other error is ignored here.
            if (error == ConcessionPagerViewModelImpl.UserSessionIdChangedError.INSTANCE) {
                viewModel.loadDealsAndConcessions();
            }
        }, error -> Timber.d((Throwable) error)));
        // A load still under way (back from an item's popup) would build its tabs into the same list.
        if (!(Boolean) viewModel.getLoading().blockingFirst()) {
            viewModel.loadDealsAndConcessions();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes the subscriptions but keeps the container usable, so onStart can add new
        // ones next time.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The footer is shown again on each resume, because onPause empties its container.
        footerActivityManager.displayFooter(getActivity(), this, /*compact=*/false);
        // The listener is set here and removed in onPause, so search callbacks reach this fragment
        // only while it is resumed.
        searchManager.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every search listener is removed, not only this one, which is why showConcessionGrid
        // sets it again.
        searchManager.removeAllListeners();
        if (footer != null) {
            footer.removeAllViews();
        }
        // The order timer stops while the step is paused, and getFooterContent starts a new one.
        OrderTimeout.cancelTimer(orderTimeout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchManager.disableSearchMenuItem();
    }

    @Override
    public void onSearchOpen() {
        // The search fragment is added only once; reopening search with it already present just
        // hides the tabs and page again.
        if (getChildFragmentManager().findFragmentById(R.id.concession_page_container) == null) {
            ConcessionSearchFragment search = new ConcessionSearchFragment();
            search.setConcessionSearchScreens(this);
            // commitNow adds the fragment synchronously, so a later lookup by container id finds
            // it at once.
            getChildFragmentManager().beginTransaction().add(R.id.concession_page_container, search).commitNow();
        }
        tabs.setVisibility(View.GONE);
        page.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showConcessionGrid() {
        // The page is a binding view, not a fragment, so any fragment found in the container is
        // the search fragment.
        Fragment search = getChildFragmentManager().findFragmentById(R.id.concession_page_container);
        if (search != null) {
            getChildFragmentManager().beginTransaction().remove(search).commitNow();
        }
        tabs.setVisibility(View.VISIBLE);
        page.getRoot().setVisibility(View.VISIBLE);
        // The tab's page is redrawn because the selections may have changed during the search.
        showSelectedTab();
        // The search fragment took every listener away when it paused.
        searchManager.setListener(this);
    }

    @Override
    public void onSearchClosed() {
    }

    @Override
    public void onEditTextClick() {
    }

    @Override
    public void onSearchItemClick(SearchItem searchItem) {
    }

    @Override
    public void onUserSearchSubmitted(String userSearch) {
    }

    @Override
    public void onCreateFooter(final ViewGroup content) {
        // The footer container is kept so onPause can clear it.
        footer = content;
    }

    @Override
    public View getFooterContent(final LayoutInflater inflater) {
        final LayoutFooterContinueBinding binding = LayoutFooterContinueBinding.inflate(inflater);
        // The footer's enabled state follows continueEnabled, which loading and sending both
        // clear.
        binding.setIsFooterEnabled(continueEnabled);
        // Tapping continue sends the selections and moves on only after the send succeeds.
        binding.setFooterHandler(this::sendConcessionsAndContinue);
        // the step's next button, which the order summary holds while it is open
        mNextButton = binding.footerContinueButton;

        // Any running timer is cancelled first, so building the footer again leaves a single timer
        // counting down.
        OrderTimeout.cancelTimer(orderTimeout);
        // The last argument is true when no loyalty member is logged in.
        orderTimeout = OrderTimeout.resumeTimer(getFragmentManager(), orderState, paymentSettings, orderTimerHelper.getTimerTextView(), getContext(), !loyaltyMemberStorage.isMemberLoggedIn());
        // The timer badge is refreshed against the new timer.
        orderTimerHelper.refreshState(orderTimeout);
        return binding.getRoot();
    }

    /**
     * The steps after this one title the toolbar with their own names; back here it reads again as
     * when the page was first reached: the title of the collapsing toolbar (the film or the cinema)
     * where it shows, else the food and drink heading of the food order's options.
     */
    @Override
    public void displayTitle() {
        TextView header = getActivity().findViewById(R.id.collapsing_toolbar_title);
        // If the collapsing toolbar title is hidden, the step shows the food and drink heading
        // from string resources.
        titleManager.displayTitle(header.getVisibility() == View.VISIBLE ? header.getText().toString() : getString(R.string.menu_heading_food_and_drink));
    }

    @Override
    public void createComponents(final Bundle savedInstanceState) {
    }

    @Override
    public void commitChanges() {
    }

    /**
     * Continuing from the food step opens the order summary, whose checkout moves the flow on.
     */
    @Override
    public io.reactivex.Single shouldShowOrderSummary() {
        // The answer is always true, so continuing from this step always goes through the order
        // summary.
        return io.reactivex.Single.just(true);
    }

    /**
     * The order takes the whole selection; the flow moves on once the server has it.
     */
    private void sendConcessionsAndContinue() {
        // The flag is restored on both outcomes, so continue becomes usable again after a failure.
        continueEnabled.set(false);
        disposables.add(concessionsService.sendConcessions(true).subscribe(() -> {
            continueEnabled.set(true);
            // nextAction runs only after the server has accepted the selections.
            nextAction();
        }, error -> {
            continueEnabled.set(true);
            String message = error.getMessage();
            // A null or empty error message falls back to the general order error text.
            errorPresenter.showError(message != null && !message.isEmpty() ? message : getString(R.string.general_order_operation_error));
        }));
    }

    private void showTabs(List<TabItemBase<?>> items) {
        // The loop keeps the last index whose title matches, so with duplicate titles the later
        // tab is picked.
        int picked = -1;
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getTitle(), pickedTitle)) {
                picked = i;
            }
        }
        // For example, if "Drinks" was picked and the new list has no "Drinks" tab, the old tabs
        // stay as they are. If nothing has been picked yet, the tabs are always rebuilt.
        if (pickedTitle != null && picked < 0) {
            // A list without the picked tab leaves the tabs as they are.
            return;
        }
        // The selected position is read before the tabs are removed, so the same position can be
        // restored afterwards.
        int selected = tabs.getSelectedTabPosition();
        showingTabs = true;
        tabItems.clear();
        tabItems.addAll(items);
        // Tab events fired during the rebuild reach the listener while showingTabs is true, so
        // they do not change pickedTitle.
        tabs.removeAllTabs();
        for (TabItemBase<?> item : items) {
            // Tabs are added unselected, so only the single select below picks one.
            tabs.addTab(tabs.newTab().setText(item.getTitle()), false);
        }
        if (!items.isEmpty()) {
            // The choice is the picked title first, then the previous position if it still fits,
            // otherwise the first tab. For example, with no match, a previous position of 3 and
            // two new tabs, the first tab is selected; a previous position of 1 keeps the second
            // tab.
            int position = picked >= 0 ? picked : selected >= 0 && selected < items.size() ? selected : 0;
            TabLayout.Tab tab = tabs.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
        // The flag is reset before the redraw. The explicit redraw also covers an empty list,
        // where no tab is selected and every section is hidden.
        showingTabs = false;
        showSelectedTab();
    }

    private void showSelectedTab() {
        int position = tabs.getSelectedTabPosition();
        // With no selected tab, or a position past the stored items, all three sections are
        // hidden.
        if (position < 0 || position >= tabItems.size()) {
            page.setShowConcessions(View.GONE);
            page.setShowDeals(View.GONE);
            page.setShowForYouConcessions(View.GONE);
            return;
        }
        TabItemBase<?> item = tabItems.get(position);
        if (item instanceof DealTabItem) {
            DealTabItem dealTab = (DealTabItem) item;
            dealListAdapter.setItems(dealTab.getItems());
            // The deals list, and the for-you list below, are each hidden when they have no items.
            page.setShowDeals(dealTab.getItems().isEmpty() ? View.GONE : View.VISIBLE);
            page.setShowConcessions(View.GONE);
            List<ForYouConcessionItemViewModel> forYouItems = new ArrayList<>();
            for (ForYouConcessionItem forYouItem : dealTab.getForYouConcessionItems()) {
                // Each for-you item is built against the order's current selections, and tapping
                // it opens the popup for adding.
                forYouItems.add(new ForYouConcessionItemViewModel(forYouItem, orderState.getSelectedConcessions(), concession -> {
                    ConcessionPopupActivity.Companion.startForAdding(concession, this, REQUEST_CODE_ADD);
                    return Unit.INSTANCE;
                }));
            }
            forYouAdapter.setItems(forYouItems);
            page.setShowForYouConcessions(forYouItems.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (item instanceof ConcessionTabItem) {
            ConcessionTabItem concessionTab = (ConcessionTabItem) item;
            gridAdapter.setData(concessionTab.getItems());
            page.setShowConcessions(View.VISIBLE);
            page.setShowDeals(View.GONE);
            page.setShowForYouConcessions(View.GONE);
        }
    }

    @Override
    public void onConcessionItemSelected(PurchasableConcession concession, boolean isMemberLoggedIn) {
        // For a guest, an item restricted to loyalty members shows an alert instead of opening the
        // popup.
        if (concession.isRestrictToLoyalty() && !isMemberLoggedIn) {
            alertManager.showAlertDialog(getContext(), AlertType.BUCKET_A, R.string.concession_loyalty_restricted_item_message);
        } else {
            ConcessionPopupActivity.Companion.startForAdding(concession, this, REQUEST_CODE_ADD);
        }
    }

    @Override
    public void onRestrictedConcessionItemSelected(String description, List<SellingTimeViewData> availability) {
        // The selling-time dialog lists the days and hours the item can be sold.
        SellingTimeDialog.Companion.show(getChildFragmentManager(), description, availability);
    }

    @Override
    public void onDealClicked() {
        KotlinExtensionsKt.doNothing();
    }

    @Override
    public void onDealSelected(PurchasableConcession concession, SimpleConcessionDeal deal) {
        ConcessionPopupActivity.Companion.startForAdding(concession, deal, this, REQUEST_CODE_ADD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results are ignored here; changes from a committed popup arrive through the finish
        // event instead.
        if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_ORDER_TIMED_OUT) {
            backAction();
        }
    }

    /**
     * A committed popup changes the counts on the cells; with the snackbar asked for, the change
     * can be undone.
     */
    @Subscribe
    public void on(ConcessionPopupDidFinishEvent event) {
        // Without a view, for example after onDestroyView, the event is ignored because the tabs
        // and snackbar need the view.
        if (getView() == null) {
            return;
        }
        // Only the deals are reloaded, not the whole tab list. The redraw then shows the new
        // counts on the selected tab.
        viewModel.loadDeals();
        showSelectedTab();
        // The snackbar is shown only when the event asks for it, and its action is built with this
        // fragment and the event.
        if (event.isShowSnackbar()) {
            Snackbar.make(getView(), R.string.concession_added_to_order, Snackbar.LENGTH_LONG)
                    .setAction(R.string.concession_undo, new ClickRouter(7, this, event))
                    .show();
        }
    }
}
