/*
 * Shows one ticket type as a quantity-stepper row and acts as its own row view model, passing
 * itself to the superclass bind in the constructor. One bindToTicketType overload handles bookable
 * tickets: it shows the stepper, restores full opacity, and fills quantity, price and fee. The
 * other overload handles teaser tickets: it hides the stepper, shows a sign-in button that asks
 * the list view model for a login, and dims the text to half opacity. increment and decrement
 * forward to the list view model using the ticket item saved by the bookable bind, and do nothing
 * until such a bind has happened.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.QuantityStepperSelectionViewHolder;
import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBinding;
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowType;
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Observable;

/**
 * Holds the information for normal tickets.
 *
 * @param binding  The data binding for this view.
 * @param listViewModel The list view model.
 */
public final class NormalTicketViewHolder
    extends QuantityStepperSelectionViewHolder
    implements IQuantityStepperSelectionRowViewModel<Void> {

    public static final NormalTicketViewHolder.Companion Companion = new NormalTicketViewHolder.Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Inflates with attachToParent false, because RecyclerView attaches the view itself.
         */
        public final NormalTicketViewHolder create(ViewGroup parent, TicketListViewModel listViewModel) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(listViewModel, "listViewModel");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            SelectionQuantityStepperRowBinding binding = SelectionQuantityStepperRowBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new NormalTicketViewHolder(binding, listViewModel);
        }

        private Companion() {
        }
    }
    private final TicketListViewModel listViewModel;
    /**
     * Set only by the bookable-ticket bind and read by increment and decrement; it stays null
     * until the first such bind.
     */
    private TicketListItemTicket ticketListItem;
    /**
     * Both event fields hold the same never-emitting Observable, so neither stream ever emits.
     */
    private final Observable incrementEvent;
    private final Observable decrementEvent;
    private final ObservableInt quantity;
    private final ObservableBoolean maxReached;
    private final ObservableBoolean isParentSelection;
    private final DetailRowType rowType;
    private final ObservableField<CharSequence> title;
    private final ObservableField<CharSequence> primaryDetail;
    private final ObservableField<CharSequence> secondaryDetail;
    private final ObservableField<CharSequence> ticketFee;
    private final ObservableField<CharSequence> additionalInformation;
    private final ObservableBoolean isUnavailable;
    private final ObservableField<String> unavailableMessage;
    /**
     * Never assigned in this class, so getConcessionItemId and getTarget always return null.
     */
    private String concessionItemId;
    private Void target;
    /**
     * Asks the list view model to start a login, passing the teaser's ticket type code and loyalty
     * recognition id.
     */
    private static final void handleSigninClick(NormalTicketViewHolder holder, TicketListItemTeaserTicket item, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        holder.listViewModel.requestLogin(item.getTicketTypeCode(), item.getLoyaltyRecognitionId());
    }

    /**
     * Holders are recycled, so this bind undoes everything the teaser bind changes. The stepper
     * becomes visible, the sign-in button is hidden with its listener cleared, and the four detail
     * views return to full opacity.
     */
    public final void bindToTicketType(TicketListItemTicket item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.getBinding().stepper.setVisibility(View.VISIBLE);
        this.getBinding().signin.setVisibility(View.GONE);
        this.getBinding().signin.setOnClickListener(null);
        this.getBinding().detailLayout.additional.setAlpha(1.0F);
        this.getBinding().detailLayout.primary.setAlpha(1.0F);
        this.getBinding().detailLayout.secondary.setAlpha(1.0F);
        this.getBinding().detailLayout.title.setAlpha(1.0F);
        this.getQuantity().set(item.getQuantity());
        // maxReached is the inverse of incrementEnabled, so an item with incrementEnabled false
        // shows the maximum as reached.
        this.getMaxReached().set(item.getIncrementEnabled() ^ true);
        this.getTitle().set(item.getTicketName());
        this.getPrimaryDetail().set(item.getTicketPriceMoney());
        // The points price is preferred. When it is null or empty the discount tag is shown
        // instead; for example, an empty points string shows the discount tag.
        CharSequence ticketPricePoints = item.getTicketPricePoints();
        if(!(ticketPricePoints == null) && ticketPricePoints.length() != 0) {
            this.getSecondaryDetail().set(item.getTicketPricePoints());
        } else {
            this.getSecondaryDetail().set(item.getDiscountTag());
        }

        // The fee is shown only when per-line booking fees are enabled and the fee string is not
        // exactly "0". Otherwise the field is cleared to null, so a recycled row shows no leftover
        // fee.
        if(this.listViewModel.isBookingFeePerLineEnabled() && !Intrinsics.areEqual(item.getBookingFee(), "0")) {
            this.getTicketFee().set(item.getBookingFee());
        } else {
            this.getTicketFee().set(null);
        }

        // Saved last, so increment and decrement act on the most recently bound bookable item.
        this.ticketListItem = item;
    }

    /**
     * Asks the list view model to remove the bound ticket. Ignored when no bookable item has been
     * bound yet.
     */
    @Override
    public void decrement() {
        TicketListItemTicket ticketListItem = this.ticketListItem;
        if(ticketListItem != null) {
            this.listViewModel.removeTicket(ticketListItem);
        }

    }

    @Override
    public ObservableField<CharSequence> getAdditionalInformation() {
        return this.additionalInformation;
    }

    @Override
    public String getConcessionItemId() {
        return this.concessionItemId;
    }

    @Override
    public Observable getDecrementEvent() {
        return this.decrementEvent;
    }

    @Override
    public Observable getIncrementEvent() {
        return this.incrementEvent;
    }

    public final TicketListViewModel getListViewModel() {
        return this.listViewModel;
    }

    @Override
    public ObservableBoolean getMaxReached() {
        return this.maxReached;
    }

    @Override
    public ObservableField<CharSequence> getPrimaryDetail() {
        return this.primaryDetail;
    }

    @Override
    public ObservableInt getQuantity() {
        return this.quantity;
    }

    @Override
    public DetailRowType getRowType() {
        return this.rowType;
    }

    @Override
    public ObservableField<CharSequence> getSecondaryDetail() {
        return this.secondaryDetail;
    }

    @Override
    public ObservableField<CharSequence> getTicketFee() {
        return this.ticketFee;
    }

    @Override
    public ObservableField<CharSequence> getTitle() {
        return this.title;
    }

    @Override
    public ObservableField<String> getUnavailableMessage() {
        return this.unavailableMessage;
    }

    /**
     * Asks the list view model to add the bound ticket. Ignored when no bookable item has been
     * bound yet.
     */
    @Override
    public void increment() {
        TicketListItemTicket ticketListItem = this.ticketListItem;
        if(ticketListItem != null) {
            this.listViewModel.addTicket(ticketListItem);
        }

    }

    @Override
    public ObservableBoolean isParentSelection() {
        return this.isParentSelection;
    }

    @Override
    public ObservableBoolean isUnavailable() {
        return this.isUnavailable;
    }

    @Override
    public Void getTarget() {
        return this.target;
    }

    /**
     * Teaser bind: quantity and maxReached are left as they were, and ticketListItem is not
     * replaced.
     */
    public final void bindToTicketType(TicketListItemTeaserTicket item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.getBinding().stepper.setVisibility(View.GONE);
        this.getBinding().signin.setVisibility(View.VISIBLE);
        // The listener captures this holder and the current teaser item. It is replaced on every
        // teaser bind and cleared by the bookable bind.
        this.getBinding().signin.setOnClickListener(v -> onSigninClicked(this, item, v));
        this.getBinding().detailLayout.additional.setAlpha(0.5F);
        this.getBinding().detailLayout.primary.setAlpha(0.5F);
        this.getBinding().detailLayout.secondary.setAlpha(0.5F);
        this.getBinding().detailLayout.title.setAlpha(0.5F);
        this.getTitle().set(item.getTicketName());
        this.getPrimaryDetail().set(item.getTicketPriceMoney());
        this.getSecondaryDetail().set(item.getTicketPricePoints());
        // Same fee rule as in the bookable bind.
        if(this.listViewModel.isBookingFeePerLineEnabled() && !Intrinsics.areEqual(item.getBookingFee(), "0")) {
            this.getTicketFee().set(item.getBookingFee());
        } else {
            this.getTicketFee().set(null);
        }

    }

    /**
     * Every observable field is created before bind(this), which hands this holder to the
     * superclass as the row view model. rowType is fixed to the quantity stepper, and the row
     * starts available with an empty unavailable message.
     */
    public NormalTicketViewHolder(SelectionQuantityStepperRowBinding binding, TicketListViewModel listViewModel) {
        super(binding);
        this.listViewModel = listViewModel;
        Observable never = Observable.never();
        Intrinsics.checkNotNullExpressionValue(never, "never(...)");
        this.incrementEvent = never;
        this.decrementEvent = this.incrementEvent;
        this.quantity = new ObservableInt();
        this.maxReached = new ObservableBoolean();
        this.isParentSelection = new ObservableBoolean();
        this.rowType = DetailRowType.QUANTITY_STEPPER_SELECTION;
        this.title = new ObservableField<>();
        this.primaryDetail = new ObservableField<>();
        this.secondaryDetail = new ObservableField<>();
        this.ticketFee = new ObservableField<>();
        this.additionalInformation = new ObservableField<>();
        this.isUnavailable = new ObservableBoolean(false);
        this.unavailableMessage = new ObservableField<>("");
        this.bind(this);
    }

    /**
     * Static entry used by the sign-in click listener; it forwards to handleSigninClick.
     */
    public static void onSigninClicked(NormalTicketViewHolder holder, TicketListItemTeaserTicket item, View view) {
        NormalTicketViewHolder.handleSigninClick(holder, item, view);
    }
}
