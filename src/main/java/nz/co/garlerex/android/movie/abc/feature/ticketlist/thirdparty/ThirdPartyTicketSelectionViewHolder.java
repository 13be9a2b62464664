/*
 * Displays one third-party ticket type as a list row and forwards the user's taps to
 * TicketListViewModel. bind copies the item's text into observable fields that the data-bound
 * layout reads, and hands the item's selected tickets to a nested list adapter. increment and
 * remove act on the last bound item, so bind must run before either is called. Instances come only
 * from Companion.create, because the constructor is private.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.databinding.ListItemThirdPartyTicketRowItemBinding;
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowType;
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListItemThirdPartyTicket;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThirdPartyTicketSelectionViewHolder extends RecyclerView.ViewHolder implements IDetailRowViewModel, IOnTicketRemoveTap {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final ObservableField<CharSequence> additionalInformation;
    private final ListItemThirdPartyTicketRowItemBinding binding;
    private final TicketListViewModel listViewModel;
    private final ObservableField<CharSequence> primaryDetail;
    private final DetailRowType rowType;
    private final ObservableField<CharSequence> secondaryDetail;
    private final ObservableField<CharSequence> ticketFee;
    /**
     * Null until the first bind; increment and remove throw UninitializedPropertyAccessException
     * before that.
     */
    private TicketListItemThirdPartyTicket ticketListItem;
    private final ObservableBoolean maxReached;
    private final ObservableBoolean showTicketsView;
    /**
     * Created once per holder and reused across binds; only its ticket list is replaced.
     */
    private ThirdPartyTicketListAdapter selectedTicketsAdapter;
    private final ObservableField<CharSequence> title;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Inflates with attachToRoot false, leaving it to the RecyclerView to attach the row.
         */
        public final ThirdPartyTicketSelectionViewHolder create(ViewGroup parent, TicketListViewModel listViewModel) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(listViewModel, "listViewModel");
            ListItemThirdPartyTicketRowItemBinding inflate = (ListItemThirdPartyTicketRowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            return new ThirdPartyTicketSelectionViewHolder(inflate, listViewModel, (DefaultConstructorMarker) null);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private ThirdPartyTicketSelectionViewHolder(ListItemThirdPartyTicketRowItemBinding binding, TicketListViewModel listViewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.listViewModel = listViewModel;
        this.rowType = DetailRowType.NONE;
        this.title = new ObservableField<>();
        this.primaryDetail = new ObservableField<>();
        this.secondaryDetail = new ObservableField<>();
        this.ticketFee = new ObservableField<>();
        this.additionalInformation = new ObservableField<>();
        this.maxReached = new ObservableBoolean();
        this.showTicketsView = new ObservableBoolean();
        // The adapter receives this holder, which implements IOnTicketRemoveTap.
        this.selectedTicketsAdapter = new ThirdPartyTicketListAdapter(this);
        binding.thirdPartyView.setAdapter(this.selectedTicketsAdapter);
        // A null item animator turns off item animations in the nested list.
        binding.thirdPartyView.setItemAnimator(null);
    }

    public /* synthetic */ ThirdPartyTicketSelectionViewHolder(ListItemThirdPartyTicketRowItemBinding listItemThirdPartyTicketRowItemBinding, TicketListViewModel ticketListViewModel, DefaultConstructorMarker defaultConstructorMarker) {
        this(listItemThirdPartyTicketRowItemBinding, ticketListViewModel);
    }

    public final void bind(TicketListItemThirdPartyTicket item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.ticketListItem = item;
        getTitle().set(item.getTicketName());
        getPrimaryDetail().set(item.getTicketPriceMoney());
        getSecondaryDetail().set(item.getTicketPricePoints());
        // The fee is compared with "0" by equals, so only that exact value hides it. Otherwise the
        // fee shows only when per-line booking fees are enabled, and a null fee clears the field.
        if (this.listViewModel.isBookingFeePerLineEnabled() && !Intrinsics.areEqual((Object) item.getBookingFee(), (Object) "0")) {
            getTicketFee().set(item.getBookingFee());
        } else {
            getTicketFee().set(null);
        }
        // Inverse of incrementEnabled: true once the item no longer allows adding.
        this.maxReached.set(!item.getIncrementEnabled());
        // The selected-tickets view is shown only when at least one ticket is selected.
        this.showTicketsView.set(!item.getSelectedTickets().isEmpty());
        // Both the row binding and its included detail layout read from this holder.
        this.binding.setViewModel(this);
        this.binding.detailLayout.setViewModel(this);
        this.selectedTicketsAdapter.setSelectedTickets(item.getSelectedTickets());
        // Applies the bindings at once rather than on the next frame, so a recycled row does not
        // show the previous item's values.
        this.binding.executePendingBindings();
    }

    @Override
    public ObservableField<CharSequence> getAdditionalInformation() {
        return this.additionalInformation;
    }

    public final ObservableBoolean getMaxReached() {
        return this.maxReached;
    }

    @Override
    public ObservableField<CharSequence> getPrimaryDetail() {
        return this.primaryDetail;
    }

    @Override
    public DetailRowType getRowType() {
        return this.rowType;
    }

    @Override
    public ObservableField<CharSequence> getSecondaryDetail() {
        return this.secondaryDetail;
    }

    public final ObservableBoolean getShowTicketsView() {
        return this.showTicketsView;
    }

    @Override
    public ObservableField<CharSequence> getTicketFee() {
        return this.ticketFee;
    }

    @Override
    public ObservableField<CharSequence> getTitle() {
        return this.title;
    }

    /**
     * Each call sends one request for the bound item; the view model decides whether a ticket is
     * added.
     */
    public final void increment() {
        TicketListViewModel ticketListViewModel = this.listViewModel;
        TicketListItemThirdPartyTicket ticketListItemThirdPartyTicket = this.ticketListItem;
        if (ticketListItemThirdPartyTicket != null) {
            ticketListViewModel.requestThirdPartyTicket(ticketListItemThirdPartyTicket);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ticketListItem");
            throw null;
        }
    }

    /**
     * Removes a ticket of the bound item through the view model.
     */
    @Override
    public void remove() {
        TicketListViewModel ticketListViewModel = this.listViewModel;
        TicketListItemThirdPartyTicket ticketListItemThirdPartyTicket = this.ticketListItem;
        if (ticketListItemThirdPartyTicket != null) {
            ticketListViewModel.removeThirdPartyTicket(ticketListItemThirdPartyTicket);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ticketListItem");
            throw null;
        }
    }
}
