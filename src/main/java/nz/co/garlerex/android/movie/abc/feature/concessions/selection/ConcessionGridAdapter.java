/*
 * Supplies concession grid cells to a RecyclerView. setData swaps in a list of items with
 * quantities and triggers a full rebind. onCreateViewHolder inflates a data-bound grid cell and
 * wraps it in a ConcessionItemViewHolder that carries the injected order state, formatters and
 * services. onBindViewHolder then hands each position's item to that holder's bind method. The
 * selection callback given to the constructor is passed to every holder, which reports taps on its
 * cell to it. The adapter registers itself on the event bus when it is built, so its subscriber
 * methods can receive events.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.VistaAdapter;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionGridItemBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupDidFinishEvent;
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;

import timber.log.Timber;
import com.squareup.otto.Subscribe;

public class ConcessionGridAdapter extends VistaAdapter<ConcessionItemWithQuantity, RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_FOOTER = 2;

    /**
     * Receives taps from the cells; the adapter never calls it itself and only hands it to each
     * new view holder.
     */
    private final ConcessionGridItemCallback concessionGridItemCallback;

    private final int numColumnsConcessionGrid;

    /**
     * Backs getItemCount and getObject; setData replaces the whole list, and nothing here edits it
     * in place.
     */
    private List<ConcessionItemWithQuantity> listOfConcessionItemsWithQuantities;

    /**
     * Several of the injected fields below are passed unchanged to each view holder in
     * onCreateViewHolder.
     */
    @Inject
    private BusInterface bus;

    @Inject
    private Picasso picasso;

    @Inject
    private LoyaltyService loyaltyService;

    @Inject
    private LoyaltySettings loyaltySettings;

    @Inject
    private CdnUrlHelper cdnUrlFactory;

    @Inject
    private FeeService feeService;

    @Inject
    private OrderState orderState;

    @Inject
    private PaymentSettings paymentSettings;

    @Inject
    private StringResources stringResources;

    @Inject
    private IBusinessCalendar businessCalendar;

    @Inject
    private NumberFormatHelper numberFormatHelper;

    @Inject
    private CurrencyDisplayFormatter currencyDisplayFormatting;

    public ConcessionGridAdapter(Activity activity,
                                 ConcessionGridItemCallback concessionGridItemCallback, int numColumnsConcessionGrid,
                                 ViewGroup recyclerContainer) {
        super(activity, recyclerContainer);
        this.numColumnsConcessionGrid = numColumnsConcessionGrid;
        this.concessionGridItemCallback = concessionGridItemCallback;
        // Registration lets the @Subscribe methods below receive bus events while the adapter
        // stays registered.
        bus.register(this);
        // Starts empty, so getItemCount is zero and the grid shows no cells until setData is
        // called.
        listOfConcessionItemsWithQuantities = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listOfConcessionItemsWithQuantities.size();
    }

    @Override
    public Object getObject(int position) {
        return listOfConcessionItemsWithQuantities.get(position);
    }

    @Subscribe
    public void on(ActivityResultEvent activityResultEvent) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder builds no other holder type, whatever the view
        // type.
        ConcessionItemWithQuantity itemAndQtyForPosition = (ConcessionItemWithQuantity) getObject(i);
        ConcessionItemViewHolder holder = (ConcessionItemViewHolder) viewHolder;
        holder.bind(itemAndQtyForPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell uses the same layout; attachToParent is false because
        // RecyclerView attaches the cell itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ConcessionGridItemBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.concession_grid_item, parent, false);

        return new ConcessionItemViewHolder(binding, orderState, currencyDisplayFormatting,
                concessionGridItemCallback, loyaltyService, stringResources, numberFormatHelper,
                businessCalendar, cdnUrlFactory);
    }

    @Override
    public void populateAdapterFromDataProvider() {
        Timber.d("populateAdapterFromDataProvider");
    }

    public void setData(List<ConcessionItemWithQuantity> listOfConcessionItemsWithQuantities) {
        // Keeps the given list itself, not a copy, so later changes to that list reach the adapter
        // without a notification.
        this.listOfConcessionItemsWithQuantities = listOfConcessionItemsWithQuantities;
        // Rebinds every visible cell, since no finer-grained change information is available here.
        this.notifyDataSetChanged();
    }

    @Subscribe
    public void on(ConcessionPopupDidFinishEvent event) {
    }
}
