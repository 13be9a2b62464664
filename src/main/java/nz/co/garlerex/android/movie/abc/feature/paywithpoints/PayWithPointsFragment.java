/*
 * Shows the pay-with-points step: two point texts bound to the controller's observable fields, a
 * list of reward rows, and a footer whose checkout button carries the order total. The controller
 * drives the screen through PayWithPointsView, and the fragment forwards clicks and back presses
 * to it. The footer is built by the footer manager on each resume, so its views can be missing
 * when the controller first calls in; the last total is kept and applied once the footer exists.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

/**
 * The pay-with-points step: the member's reward items of the order, each paid with points or with
 * money, the points left and spent, and a checkout button with the order total.
 */
public class PayWithPointsFragment extends VistaWizardFragment implements PayWithPointsView, IFooter {

    @Inject
    private PayWithPointsViewController viewController;
    @Inject
    private IFooterActivityManager footerActivityManager;
    @Inject
    private ITitleManager titleManager;

    private final List<PayWithPointsItemViewController> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    private ViewGroup footer;
    private Button checkoutButton;
    private ProgressBar progress;
    private String orderTotal = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Members are injected before the view model is handed over, and both happen before
        // onCreateView uses the controller.
        Injection.getInjector().injectMembers(this);
        viewController.setViewModel(ViewModelUtils.INSTANCE.getViewModel(this, PayWithPointsViewModel.class));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_with_points, container, false);
        // Each text is set to the field's current value at once and then follows its changes.
        bindText(view.findViewById(R.id.pay_with_points_available), viewController.getAvailablePoints());
        bindText(view.findViewById(R.id.pay_with_points_spent), viewController.getRemainingPoints());
        RecyclerView list = view.findViewById(R.id.pay_with_points_items);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Initialising after the adapter is attached lets the first showItems reach the list.
        viewController.initialize(this);
        return view;
    }

    private static void bindText(TextView view, ObservableField<String> points) {
        view.setText(points.get());
        points.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Posting makes the text update run on the view's UI thread, whichever thread
                // fired the change.
                view.post(() -> view.setText(points.get()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewController.cleanup();
    }

    @Override
    public void onResume() {
        super.onResume();
        titleManager.displayTitle(R.string.loyalty_point_payment_heading);
        // The footer is installed again on every resume because onPause empties it.
        footerActivityManager.displayFooter(getActivity(), this, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (footer != null) {
            footer.removeAllViews();
        }
    }

    @Override
    public View getFooterContent(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.wizard_bottom, null);
        // The button and spinner are assigned together and stay null until the footer is created,
        // which is why later calls check checkoutButton for null.
        checkoutButton = layout.findViewById(R.id.wizard_bottom_next_button);
        progress = layout.findViewById(R.id.wizard_bottom_spinner);
        return layout;
    }

    @Override
    public void onCreateFooter(ViewGroup footer) {
        this.footer = footer;
        checkoutButton.setOnClickListener(v -> viewController.onCheckoutClicked());
        // Applies a total that may have arrived before the button existed.
        updateOrderTotal(orderTotal);
    }

    @Override
    public boolean onBackPressed() {
        viewController.onBackPressed();
        return false;
    }

    @Override
    public void showItems(List<PayWithPointsItemViewController> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
        if (checkoutButton != null) {
            // The text is the checkout label resource, a space, then the formatted total.
            checkoutButton.setText(getString(R.string.order_summary_checkout_button_label) + " " + orderTotal);
        }
    }

    @Override
    public void showProgress() {
        // Checking the button also covers the spinner, since both are set in getFooterContent.
        if (checkoutButton != null) {
            checkoutButton.setEnabled(false);
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (checkoutButton != null) {
            checkoutButton.setEnabled(true);
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void goToNextPage() {
        nextAction();
    }

    @Override
    public void commitChanges() {
    }

    @Override
    public void createComponents(Bundle savedInstanceState) {
    }

    /** A row per reward unit: paid with points when ticked, locked when another discount holds it. */
    private final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the row, and its views
            // are looked up on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_pay_with_points, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PayWithPointsItemViewController item = items.get(position);
            // The state is read once per bind; a row does not follow later changes until the
            // adapter rebinds it.
            PayWithPointsItemState state = item.getItemState().get();
            CheckBox name = holder.itemView.findViewById(R.id.pay_with_points_item_name);
            name.setText(item.getItemName());
            name.setChecked(state == PayWithPointsItemState.SELECTED);
            // A locked row is disabled, so it cannot be clicked.
            name.setEnabled(state != PayWithPointsItemState.LOCKED);
            name.setOnClickListener(v -> {
                viewController.onItemClick(item.getUniqueId());
                // Rebinding every row reads each state again. When the controller leaves a state
                // unchanged, this also undoes the checkbox's own click toggle.
                notifyDataSetChanged();
            });
            ((TextView) holder.itemView.findViewById(R.id.pay_with_points_item_price)).setText(item.getRegularPrice());
            ((TextView) holder.itemView.findViewById(R.id.pay_with_points_item_points)).setText(item.getPointsCost());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
