/*
 * Turns a list of bookings into the rows of a booking list and shows them in a RecyclerView.
 * setData runs loadPurchasesData, which clears links to parents that are absent from the list and
 * wraps each booking as a tickets, linked concessions or concessions item. Only items that belong
 * to the adapter's section are kept; they are then sorted, rearranged for linked concessions by
 * the transformation service, and given month headers that total loyalty points. getItemViewType
 * maps each row to a view type, onCreateViewHolder builds the matching holder and onBindViewHolder
 * fills it. Tapping a purchase row stores its booking id and moves the state machine on, while
 * tapping a filler row swaps in the items it holds.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionFiller;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListMonthHeaderItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListTicketsItem;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.ConcessionViewHolder;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingTransformationService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.BigImageView;
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.ListSubHeader;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

import org.joda.time.DateTime;
import timber.log.Timber;
import com.squareup.otto.Subscribe;

/**
 * Rows are BookingListItem values held by VistaAdapter. Each adapter serves one section, fixed at
 * construction, which decides which bookings are shown, how they are sorted and which empty text
 * appears.
 */
public class BookingListAdapter extends VistaAdapter<BookingListItem, RecyclerView.ViewHolder> {

    /**
     * Kind of row a BookingListItem reports through getItemType. getItemViewType switches on the
     * constant itself, so the numeric value from getValue plays no part in choosing a view type.
     */
    public enum ItemType {
        Tickets(0),
        Concessions(1),
        MonthHeader(2),
        LinkedConcessions(3),
        LinkedConcessionsFiller(4);

        private int value;

        ItemType(int value) {
            this.value = value;
        }

        public int getValue(){
            return this.value;
        }
    }

    /**
     * View types handed to RecyclerView. They are not the ItemType values: 0 is kept for
     * ListSubHeader rows, so Tickets (0) maps to 1, Concessions (1) to 2, and so on up to
     * LinkedConcessionsFiller (4) mapping to 5.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_TICKETS = 1;
    private static final int VIEW_TYPE_CONCESSIONS = 2;
    private static final int VIEW_TYPE_MONTH_HEADER = 3;
    private static final int VIEW_TYPE_LINKING_CONCESSIONS = 4;
    private static final int VIEW_TYPE_LINKING_CONCESSIONS_FILLER = 5;

    /**
     * Collaborators with no initializer in this class, so every method that reads them relies on
     * injection having filled them before it runs.
     */
    @Inject
    private ComparatorFactory comparatorFactory;
    @Inject
    private NumberFormatHelper numberFormatHelper;
    @Inject
    private LoyaltyService loyaltyService;
    @Inject
    private NavigationController navigationController;
    @Inject
    private IBookingDisplayData bookingDisplayData;
    @Inject
    private IBookingCollectionService bookingCollectionService;
    @Inject
    private IStateMachineActions stateMachineActions;
    @Inject
    private StringResources stringResources;
    @Inject
    private Picasso picasso;
    @Inject
    private CdnUrlHelper cdnUrlFactory;
    @Inject
    private IBookingTransformationService bookingTransformationService;
    @Inject
    private CurrencyDisplayFormatter currencyDisplayFormatting;

    /**
     * Owned by the screen; the adapter only switches its refreshing indicator on and off in
     * showSpinner and hideSpinner.
     */
    private final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Section fixed for the adapter's life. It filters items through showInSection, chooses the
     * sort comparator in loadPurchasesData and picks the empty text.
     */
    private final BookingListComponent.Section mSection;

    public BookingListAdapter(Context activityContext,
                       ViewGroup viewGroupContainer,
                       SwipeRefreshLayout swipeRefreshLayout,
                       BookingListComponent.Section section) {
        super(activityContext, viewGroupContainer);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.mSection = section;
    }

    /**
     * Any error that is not already a VolleyError is wrapped in one, with the original throwable
     * as its cause, so a single TaskSuccessState conversion serves both network and other
     * failures.
     */
    public void bookingListShowRetryMessage(Throwable error, View.OnClickListener onClickListener) {
        VolleyError volleyError;

        if (error instanceof VolleyError) {
            volleyError = (VolleyError) error;
        } else {
            volleyError = new VolleyError(error);
        }
        showRetryMessage(TaskSuccessState.Companion.from(volleyError), onClickListener);
    }

    /*
    Unlinks child bookings whose parent booking is not part of this single dataset.
    */
    private List<Booking> changeLostChildBookings(List<Booking> allBookings) {
        // Parents are keyed by vistaBookingId, and children are grouped under the parent id they
        // point to. The whole list is grouped before any check, so a parent that comes after its
        // children in the list still counts as present.
        Map<String, Booking> standardBookings = new LinkedHashMap<>();
        Map<String, List<Booking>> convertableBookings = new LinkedHashMap<>();

        for (Booking booking : allBookings) {
            if (booking.isLinkedBooking()) {
                if (convertableBookings.containsKey(booking.LinkedBookingId)) {
                    List<Booking> list = convertableBookings.get(booking.LinkedBookingId);
                    list.add(booking);
                    convertableBookings.put(booking.LinkedBookingId, list);
                } else {
                    ArrayList<Booking> bookings = new ArrayList<>();
                    bookings.add(booking);
                    convertableBookings.put(booking.LinkedBookingId, bookings);
                }
            } else {
                standardBookings.put(booking.vistaBookingId, booking);
            }
        }

        // Example: a child with LinkedBookingId X and no booking whose vistaBookingId is X loses
        // its link, while a child whose parent is in the list keeps it. The Booking objects are
        // changed in place and the same list is returned, so the caller's list sees the cleared
        // ids too.
        for (String key: convertableBookings.keySet()) {
            if (!standardBookings.containsKey(key)) {
                // parent was not added to this booking list items
                // clear all linked booking ids
                List<Booking> bookingsToClear = convertableBookings.get(key);
                for (Booking booking : bookingsToClear) {
                    booking.LinkedBookingId = null;
                }
            }
        }

        return allBookings;
    }

    /**
     * Each booking is wrapped by the first type that matches, checked in the order 1, 6, 2: type 1
     * gives a tickets item, 6 a linked concessions item and 2 a concessions item. A booking with
     * several of these types therefore becomes one item, and a booking with none of them is
     * dropped. Items whose showInSection rejects mSection are left out as well.
     */
    private List<BookingListPurchaseItem> convertBookingsToListItems(List<Booking> allBookingRecords) {
        Timber.d("Convert %d bookings to purchase items for display", allBookingRecords.size());
        ArrayList<BookingListPurchaseItem> displayData = new ArrayList<>();
        for (Booking booking : allBookingRecords) {
            if (booking.hasType(1)) {
                BookingListTicketsItem ticketsItem = new BookingListTicketsItem(booking, bookingCollectionService);
                if (ticketsItem.showInSection(mSection)) {
                    displayData.add(ticketsItem);
                }
            } else if (booking.hasType(6)) {
                BookingListLinkedConcessionsItem concessionsItem = new BookingListLinkedConcessionsItem(booking, bookingCollectionService);
                if (concessionsItem.showInSection(mSection)) {
                    displayData.add(concessionsItem);
                }
            } else if (booking.hasType(2)) {
                BookingListConcessionsItem concessionsItem = new BookingListConcessionsItem(booking, bookingCollectionService);
                if (concessionsItem.showInSection(mSection)) {
                    displayData.add(concessionsItem);
                }
            }
        }
        Timber.d("Made %d purchase items for display", displayData.size());
        return displayData;
    }

    /**
     * Year is compared as well as month, so the same month in two different years counts as two
     * months.
     */
    private boolean datesOfSameMonth(DateTime date1, DateTime date2) {
        return (date1.getYear() == date2.getYear()) &&
                (date1.getMonthOfYear() == date2.getMonthOfYear());
    }

    /**
     * Puts a month header before the first item of each new month and adds loyalty points into it.
     * A header is opened only when an item's month differs from the current header's, so the input
     * must already be sorted by date; otherwise one month can get several headers.
     */
    private List<BookingListItem> groupItemsByMonth(List<BookingListItem> startingPointList) {

        Timber.d("Group items by month");
        // Capacity hint leaving room for one header per five items, e.g. 10 items give a starting
        // capacity of 12. The list still grows if more headers are needed.
        ArrayList<BookingListItem> itemsWithMonths = new ArrayList<>(startingPointList.size() + startingPointList.size()/5);
        // Ids of bookings whose points have already been handled, so a booking met again is not
        // counted twice.
        Set<String> bookingIds = new HashSet<>();

        BookingListMonthHeaderItem header = null;
        Booking currentBooking;
        BookingListMonthHeaderItem lastHeader;

        for (BookingListItem currentItem : startingPointList) {
            lastHeader = header;
            if ((lastHeader == null) || (!datesOfSameMonth(lastHeader.getDate(), currentItem.getDate()))) {
                // No header is opened for an item without a booking or with a linked booking. In
                // that case header still refers to the previous one, and this item's points go
                // into that earlier month; before the first header exists, points are not totalled
                // at all.
                if (currentItem.getBooking() != null) {
                    if (!currentItem.getBooking().isLinkedBooking()) {
                        int year = currentItem.getDate().getYear();
                        int month = currentItem.getDate().getMonthOfYear();
                        // The header date is midnight on the first day of the item's month, in the
                        // default time zone of the Joda DateTime constructor; e.g. an item on the
                        // 17th gives a header dated the 1st of the same month.
                        DateTime monthOfFirstDay = new DateTime(year, month, 1, 0, 0);
                        header = new BookingListMonthHeaderItem(monthOfFirstDay);
                        itemsWithMonths.add(header);
                    }
                }
            }
            itemsWithMonths.add(currentItem);

            currentBooking = null;
            if (currentItem instanceof BookingListTicketsItem) {
                currentBooking = ((BookingListTicketsItem)currentItem).getBooking();
                // Points of concessions linked to a ticket go into the ticket's month header, and
                // only when they are positive. Their ids are recorded even when there is no
                // header, so a later concessions item carrying one of those bookings is not
                // counted again.
                for (BookingListLinkedConcessionsItem linkedConcessions : ((BookingListTicketsItem)currentItem).getLinkedConcessionsItemList()) {
                    if (header != null) {
                        if (linkedConcessions.getBooking().loyaltyPointsEarned > 0) {
                            if (header.pointsEarned == null) { header.pointsEarned = 0.0; }
                            header.pointsEarned += linkedConcessions.getBooking().loyaltyPointsEarned;
                        }
                        if (linkedConcessions.getBooking().loyaltyPointsRedeemed > 0) {
                            if (header.pointsSpent == null) { header.pointsSpent = 0.0; }
                            header.pointsSpent += linkedConcessions.getBooking().loyaltyPointsRedeemed;
                        }
                    }
                    bookingIds.add(linkedConcessions.getBooking().vistaBookingId);
                }
            } else if (currentItem instanceof BookingListConcessionsItem) {
                currentBooking = ((BookingListConcessionsItem)currentItem).getBooking();
            }
            // The item's own booking is counted once per id. Here the test is >= 0, so a zero
            // value still turns a null total into 0.0 and the header then shows 0 for a logged-in
            // member, while the linked concessions above need a positive value.
            if (currentBooking != null) {
                if (!bookingIds.contains(currentBooking.vistaBookingId)) {
                    if (header != null) {
                        if (currentBooking.loyaltyPointsEarned >= 0) {
                            if (header.pointsEarned == null) { header.pointsEarned = 0.0; }
                            header.pointsEarned += currentBooking.loyaltyPointsEarned;
                        }
                        if (currentBooking.loyaltyPointsRedeemed >= 0) {
                            if (header.pointsSpent == null) { header.pointsSpent = 0.0; }
                            header.pointsSpent += currentBooking.loyaltyPointsRedeemed;
                        }
                    }
                    bookingIds.add(currentBooking.vistaBookingId);
                }
            }
        }

        Timber.d("Now have %d items", itemsWithMonths.size());
        return itemsWithMonths;
    }

    /**
     * Holder for tickets rows and for any unmatched view type. Its itemView is the BigImageView
     * built in onCreateViewHolder, which the bind methods cast back to.
     */
    public static class BookingViewHolder extends RecyclerView.ViewHolder {
        public BookingViewHolder(View view) {super(view);}
    }

    /**
     * Looks up the month header views once per holder, so binding only sets text and visibility.
     */
    public static class MonthHeaderViewHolder extends RecyclerView.ViewHolder {
        public MonthHeaderViewHolder(View view) {
            super(view);
            this.monthName = (TextView)view.findViewById(R.id.list_booking_month_header_month);
            this.pointsEarned = (TextView)view.findViewById(R.id.list_booking_month_header_points_earned);
            this.pointsSpentLabel = (TextView)view.findViewById(R.id.list_booking_month_header_points_spent_label);
            this.pointsSpent = (TextView)view.findViewById(R.id.list_booking_month_header_points_spent_value);
            this.pointsEarnedLabel = (TextView)view.findViewById(R.id.list_booking_month_header_points_earned_label);
        }
        TextView monthName;
        TextView pointsEarned;
        TextView pointsSpent;
        TextView pointsEarnedLabel;
        TextView pointsSpentLabel;
    }

    /**
     * Holds the title and the total of a linked concession row.
     */
    public static class LinkedConcessionViewHolder extends RecyclerView.ViewHolder {
        public LinkedConcessionViewHolder(View view) {
            super(view);
            this.message = (TextView)view.findViewById(R.id.list_booking_row_linked_concession_item_title);
            this.price = (TextView)view.findViewById(R.id.list_booking_row_linked_concession_item_total_value);
        }
        TextView message;
        TextView price;
    }

    /**
     * Holds the title of the filler row that stands in for further linked items.
     */
    public static class LinkedConcessionFillerViewHolder extends RecyclerView.ViewHolder {
        public LinkedConcessionFillerViewHolder(View view) {
            super(view);
            this.message = (TextView)view.findViewById(R.id.list_booking_row_linked_concession_filler_title);
        }
        TextView message;
    }

    /**
     * Called through the Otto event bus when settings change. It goes through
     * populateAdapterFromDataProvider, whose override here leaves the rows as they are, so new
     * rows come only from setData.
     */
    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event) {
        populateAdapterFromDataProvider();
    }

    private List<BookingListItem> loadPurchasesData(List<Booking> allBookings) {
        // Lost child links are cleared first, so every later step sees those bookings without a
        // LinkedBookingId.
        List<Booking> allBookingsWithoutLostChildBookings = changeLostChildBookings(allBookings);
        List<BookingListPurchaseItem> itemsWithoutMonths = convertBookingsToListItems(allBookingsWithoutLostChildBookings);
        // Sorting happens before the month grouping, which depends on items of the same month
        // being next to each other.
        Collections.sort(itemsWithoutMonths, comparatorFactory.getBookingListItemComparator(mSection));
        List<BookingListItem> itemsWithoutFillerForLinkedFragments = bookingTransformationService.rearrangeBookingsForLinkedConcessions(itemsWithoutMonths);
        return groupItemsByMonth(itemsWithoutFillerForLinkedFragments);
    }

    /**
     * Rebuilds every row from the given bookings on each call and hands the result to VistaAdapter
     * through setUnfilteredData, replacing the previous rows.
     */
    public void setData(List<Booking> greatListOfBookings) {
        setUnfilteredData(loadPurchasesData(greatListOfBookings));
    }

    @Override
    public void populateAdapterFromDataProvider() {
        // data is supplied through setData
    }

    public void showSpinner(boolean fromRefresh) {
        // Retry messages are cleared first so they don't stay on screen beside the spinner.
        dismissRetryMessages();
        // An empty adapter on a first load shows the full loading view. A refresh, or a list that
        // already has rows, uses the pull-to-refresh indicator instead, which is switched on only
        // when it is not already spinning.
        if (this.getItemCount() == 0 && !fromRefresh) {
            this.showLoadingView(R.string.list_booking_empty_loading_text);
        } else {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    private void setEmptyMessage() {
        // BOTH and BOOKINGS share the bookings text; a section with no case here leaves the empty
        // text as it was.
        switch (mSection) {
            case PAST_PURCHASES:
                setEmptyText(R.string.list_booking_empty_no_past_purchases_text);
                break;
            case BOTH:
            case BOOKINGS:
                setEmptyText(R.string.list_booking_empty_no_bookings_text);
                break;
        }
    }

    /**
     * Stops the refresh indicator if it is running, then sets the empty text for this section so
     * it is in place once loading is over.
     */
    public void hideSpinner() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        setEmptyMessage();
    }

    @Override
    public int getItemViewType(int position) {
        // ListSubHeader rows are checked before the cast because they are not BookingListItem
        // values. An item type with no case here falls back to the tickets view type.
        Object model = getObject(position);
        if (model instanceof ListSubHeader) {
            return VIEW_TYPE_HEADER;
        } else {
            BookingListItem item = (BookingListItem) model;
            switch (item.getItemType()) {
                case Tickets:
                    return VIEW_TYPE_TICKETS;
                case Concessions:
                    return VIEW_TYPE_CONCESSIONS;
                case MonthHeader:
                    return VIEW_TYPE_MONTH_HEADER;
                case LinkedConcessions:
                    return VIEW_TYPE_LINKING_CONCESSIONS;
                case LinkedConcessionsFiller:
                    return VIEW_TYPE_LINKING_CONCESSIONS_FILLER;
            }
        }
        return VIEW_TYPE_TICKETS;
    }

    /**
     * Inflation uses the activity context taken from VistaAdapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater =
                (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinkedConcessionFillerViewHolder linkedConcessionFillerViewHolder;
        LinkedConcessionViewHolder linkedConcessionViewHolder;
        MonthHeaderViewHolder monthHeaderViewHolder;
        ConcessionViewHolder concessionViewHolder;
        BookingViewHolder bookingViewHolder;

        View view;

        // Java matches a case label wherever it appears, so default, though listed second, only
        // handles VIEW_TYPE_TICKETS and unknown types. Header rows come from getHeaderView.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return getHeaderView(parent);
            default:
                // Tickets rows use a BigImageView built in code, full width and as tall as its
                // content, rather than an inflated layout.
                view = new BigImageView(parent.getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                bookingViewHolder = new BookingViewHolder(view);
                return bookingViewHolder;
            case VIEW_TYPE_CONCESSIONS:
                concessionViewHolder = ConcessionViewHolder.create(parent);
                return concessionViewHolder;
            case VIEW_TYPE_MONTH_HEADER:
                // Inflating against parent with attachToRoot false gives the row the parent's
                // layout params and leaves attaching the view to RecyclerView.
                view = layoutInflater.inflate(R.layout.list_booking_month_header, parent, false);
                monthHeaderViewHolder = new MonthHeaderViewHolder(view);
                return monthHeaderViewHolder;
            case VIEW_TYPE_LINKING_CONCESSIONS:
                view = layoutInflater.inflate(R.layout.list_booking_row_linking_concession_item, parent, false);
                linkedConcessionViewHolder = new LinkedConcessionViewHolder(view);
                return linkedConcessionViewHolder;
            case VIEW_TYPE_LINKING_CONCESSIONS_FILLER:
                view = layoutInflater.inflate(R.layout.list_booking_row_linking_concession_filler, parent, false);
                linkedConcessionFillerViewHolder = new LinkedConcessionFillerViewHolder(view);
                return linkedConcessionFillerViewHolder;
        }
    }

    /**
     * Opens the booking of a tapped row: it becomes the selected booking and the flow moves on to
     * its details.
     */
    private void openBooking(Booking booking) {
        // The id is stored before the state machine moves on, so the next step already sees which
        // booking was chosen.
        bookingDisplayData.setSelectedBookingId(booking.vistaBookingId);
        stateMachineActions.next(Action.CONTINUE);
    }

    /**
     * Static handlers take the adapter as a parameter. The tapped view is passed along but not
     * read, and each row kind opens its own booking.
     */
    public static void handleTicketsItemClick(BookingListAdapter adapter, BookingListTicketsItem item, View view) {
        adapter.openBooking(item.getBooking());
    }

    public static void handleConcessionsItemClick(BookingListAdapter adapter, BookingListConcessionsItem item, View view) {
        adapter.openBooking(item.getBooking());
    }

    public static void handleLinkedConcessionsItemClick(BookingListAdapter adapter, BookingListLinkedConcessionsItem item, View view) {
        adapter.openBooking(item.getBooking());
    }

    public static void handleLinkedConcessionFillerClick(BookingListAdapter adapter, BookingListLinkedConcessionFiller filler, int position, View view) {
        // A filler row stands in for further items; tapping it passes its remaining items and its
        // position to replaceUnfilteredData.
        adapter.replaceUnfilteredData(filler.getRemainedBookingListItems(), position);
    }

    private void onBindViewHolderTicketsView(@NonNull BookingViewHolder bookingViewHolder, @NonNull final BookingListTicketsItem item) {
        // The listener is set on every bind because holders are recycled and the lambda has to
        // capture the item now shown.
        bookingViewHolder.itemView.setOnClickListener(view -> handleTicketsItemClick(this, item, view));

        // The accessibility description includes the booking id, so rows can be told apart by
        // screen readers.
        String contentDescription = stringResources.getString(R.string.booking_list_item_content_desc, item.getBooking().vistaBookingId);
        bookingViewHolder.itemView.setContentDescription(contentDescription);
        ((BigImageView)bookingViewHolder.itemView).findViewById(R.id.line_separator).setVisibility(View.VISIBLE);
        ((BigImageView)bookingViewHolder.itemView).loadData(item);
    }

    private void onBindViewHolderConcessionViewHolder(@NonNull ConcessionViewHolder concessionViewHolder, @NonNull final BookingListConcessionsItem item) {
        // Same pattern as tickets rows: a fresh click listener and description on each bind, then
        // the item is loaded into the row view.
        concessionViewHolder.itemView.setOnClickListener(view -> handleConcessionsItemClick(this, item, view));

        String contentDescription = stringResources.getString(R.string.booking_list_item_content_desc, item.getBooking().vistaBookingId);
        concessionViewHolder.itemView.setContentDescription(contentDescription);
        ((BigImageView)concessionViewHolder.itemView).loadData(item);
    }

    private void onBindViewHolderMonthHeaderView(@NonNull MonthHeaderViewHolder monthHeaderViewHolder, @NonNull BookingListMonthHeaderItem month) {
        // Each points value is shown only when it was totalled and a member is logged in. Both
        // branches set visibility because a recycled holder may still show the values of the last
        // month it displayed.
        monthHeaderViewHolder.monthName.setText(month.getTitle());
        if ((month.pointsEarned != null) && loyaltyService.isMemberLoggedIn()) {
            monthHeaderViewHolder.pointsEarned.setVisibility(View.VISIBLE);
            monthHeaderViewHolder.pointsEarnedLabel.setVisibility(View.VISIBLE);
            monthHeaderViewHolder.pointsEarned.setText(numberFormatHelper.formatPointsValue(month.pointsEarned));
        } else {
            monthHeaderViewHolder.pointsEarned.setVisibility(View.GONE);
            monthHeaderViewHolder.pointsEarnedLabel.setVisibility(View.GONE);
        }
        if ((month.pointsSpent != null) && loyaltyService.isMemberLoggedIn()) {
            monthHeaderViewHolder.pointsSpent.setVisibility(View.VISIBLE);
            monthHeaderViewHolder.pointsSpentLabel.setVisibility(View.VISIBLE);
            monthHeaderViewHolder.pointsSpent.setText(numberFormatHelper.formatPointsValue(month.pointsSpent));
        } else {
            monthHeaderViewHolder.pointsSpent.setVisibility(View.GONE);
            monthHeaderViewHolder.pointsSpentLabel.setVisibility(View.GONE);
        }
    }

    private void onBindViewHolderLinkedConcessionsView(@NonNull LinkedConcessionViewHolder linkedConcessionViewHolder, @NonNull final BookingListLinkedConcessionsItem concessions) {
        // Tapping a linked concession opens its own booking, not the ticket booking it is linked
        // to.
        linkedConcessionViewHolder.itemView.setOnClickListener(view -> handleLinkedConcessionsItemClick(this, concessions, view));

        String contentDescription = stringResources.getString(R.string.booking_list_item_content_desc, concessions.getBooking().vistaBookingId);
        linkedConcessionViewHolder.itemView.setContentDescription(contentDescription);
        linkedConcessionViewHolder.message.setText(concessions.getTitle());
        Cinema cinema = concessions.getCinema();
        // A linked concession without a cinema passes a null cinema id to the formatter, together
        // with the amount in cents.
        linkedConcessionViewHolder.price.setText(
                currencyDisplayFormatting.formatCurrency(cinema == null ? null : cinema.getId(), concessions.getAmountCents())
        );
    }

    private void onBindViewHolderLinkedConcessionsFillerView(@NonNull LinkedConcessionFillerViewHolder linkedConcessionFillerViewHolder, @NonNull BookingListLinkedConcessionFiller filler, int position) {
        // The position captured here is the adapter position at bind time, and it is the one
        // passed on when the filler is tapped.
        linkedConcessionFillerViewHolder.itemView.setOnClickListener(view -> handleLinkedConcessionFillerClick(this, filler, position, view));
        linkedConcessionFillerViewHolder.message.setText(filler.getTitle());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LinkedConcessionFillerViewHolder linkedConcessionFillerViewHolder;
        LinkedConcessionViewHolder linkedConcessionViewHolder;
        BookingListLinkedConcessionsItem concessions;
        BookingListLinkedConcessionFiller filler;
        MonthHeaderViewHolder monthHeaderViewHolder;
        BookingListMonthHeaderItem month;
        ConcessionViewHolder concessionViewHolder;
        BookingListConcessionsItem concession;
        BookingViewHolder bookingViewHolder;
        BookingListTicketsItem item;

        // Dispatches on the holder's view type, which getItemViewType set from the same position.
        // Header rows (view type 0) have no case and are not bound here.
        Object object = getObject(position);
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_TICKETS:
                item = (BookingListTicketsItem) object;
                bookingViewHolder = (BookingViewHolder)holder;
                onBindViewHolderTicketsView(bookingViewHolder, item);
                break;
            case VIEW_TYPE_CONCESSIONS:
                concession = (BookingListConcessionsItem) object;
                concessionViewHolder = (ConcessionViewHolder) holder;
                onBindViewHolderConcessionViewHolder(concessionViewHolder, concession);
                break;
            case VIEW_TYPE_MONTH_HEADER:
                month = (BookingListMonthHeaderItem) object;
                monthHeaderViewHolder = (MonthHeaderViewHolder) holder;
                onBindViewHolderMonthHeaderView(monthHeaderViewHolder, month);
                break;
            case VIEW_TYPE_LINKING_CONCESSIONS:
                concessions = (BookingListLinkedConcessionsItem) object;
                linkedConcessionViewHolder = (LinkedConcessionViewHolder) holder;
                onBindViewHolderLinkedConcessionsView(linkedConcessionViewHolder, concessions);
                break;
            case VIEW_TYPE_LINKING_CONCESSIONS_FILLER:
                filler = (BookingListLinkedConcessionFiller) object;
                linkedConcessionFillerViewHolder = (LinkedConcessionFillerViewHolder) holder;
                onBindViewHolderLinkedConcessionsFillerView(linkedConcessionFillerViewHolder, filler, position);
                break;
        }
    }
}
