/*
 * Extends the film detail view into a booking summary. For one booking and one of its sessions, it
 * shows the film block, showtime, screen and seats, booking fee, total price and a per-item price
 * list. Its init() inflates its own layout and does not call super.init(), so the parent's view
 * fields hold only what is assigned elsewhere, and the parent's null checks guard each use.
 * newInstanceForBooking() stores the ids and flags, then renders. Order and settings events
 * re-render through the overridden setupViews(), which reloads the booking from the local
 * repository each time and splits work between the parent's setupViews(Film) and the private
 * setupViews(Booking, Session).
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.ServiceFactory;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentFilmTicketsDetailBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.OrderStateChangedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.OrderItem;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.BookingInfoDetailProviderArguments;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProviderFactory;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import unnamed.ShowtimeFormatter;
import com.squareup.otto.Subscribe;

public class FilmTicketDetailView extends FilmDetailView {

    @Inject
    private StringResources stringResources;

    @Inject
    private FilmDetailProviderFactory mFilmDetailProviderFactory;

    @Inject
    private IComparatorFactory comparatorFactory;

    @Inject
    private CurrencyDisplayFormatter currencyDisplayFormatting;

    @Inject
    private Picasso picasso;

    @Inject
    private CinemaService cinemaService;

    @Inject
    private NumberFormatHelper numberFormatHelper;

    /**
     * Gates both the total price line and the itemised price list.
     */
    public boolean showPrice;

    private TextView mFilmSeats;

    private TextView mFilmDateTime;

    private LinearLayout mItemList;

    private TextView mTotalPrice;

    private View mItemsContainer;

    private TextView mFilmBookingFee;

    private View mFilmBlock;

    /**
     * bookingId and sessionId stay null until newInstanceForBooking() sets them.
     */
    private String bookingId;

    private String sessionId;

    private boolean isPartOfWizard;

    public FilmTicketDetailView(final Context context) {
        super(context);
    }

    public FilmTicketDetailView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilmTicketDetailView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs from the parent constructors, before this class's constructor bodies, so it cannot
     * depend on anything those bodies set.
     */
    @Override
    public void init() {
        Injection.getInjector().injectMembers(this);

        final FragmentComponentFilmTicketsDetailBinding binding = FragmentComponentFilmTicketsDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mFilmDateTime           = binding.fragmentComponentFilmDetailDatetime;
        mFilmSeats              = binding.fragmentComponentFilmDetailCinemaSeats;
        mFilmBookingFee         = binding.fragmentComponentFilmDetailBookingFee;
        mItemList               = binding.fragmentComponentFilmDetailItemList;
        mTotalPrice             = binding.fragmentComponentFilmDetailPrice;
        mItemsContainer         = binding.fragmentComponentFilmDetailItemsContainer;
        mFilmBlock              = binding.fragmentComponentFilmTicketsDetailFilmBlock;
    }

    /**
     * All four values are stored before rendering because setupViews() reads each of them.
     */
    public void newInstanceForBooking(final String bookingId, final String sessionId, boolean isPartOfWizard, final boolean showPrice) {
        this.bookingId      = bookingId;
        this.sessionId      = sessionId;
        this.isPartOfWizard = isPartOfWizard;
        this.showPrice      = showPrice;

        setupViews();
    }

    @Override
    @Subscribe
    public void onOrderStateChanged(OrderStateChangedEvent event) {
        super.onOrderStateChanged(event);
    }

    @Override
    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event) {
        super.onSettingsUpdatedEvent(event);
    }

    /**
     * Stops before touching any view when the booking is missing locally or has no cinema, leaving
     * the views as they were; the cinema id is used later to format currency.
     */
    @Override
    public void setupViews() {
        // Get the booking.
        final Booking booking = ServiceFactory.INSTANCE.createBookingRepository().getLocalBooking(this.bookingId);

        if (booking == null) {
            return;
        }

        if (booking.cinema == null) {
            return;
        }

        // Create a detail provider.
        final Session session = booking.getSession(this.sessionId);

        // The provider is rebuilt from the current booking on every render, then used by the
        // parent's setupViews(Film) for the title and detail text.
        setFilmDetailProvider(mFilmDetailProviderFactory.getFilmDetailProvider(new BookingInfoDetailProviderArguments(booking, this.currencyDisplayFormatting)));

        // setupViews(Film) uses the session's film directly. Storing filmId afterwards lets later
        // calls to getFilm() resolve the same film through the repository.
        if (session != null) {
            // Ensure that the details are updated correctly.
            setupViews(session.getFilm());

            // Always set the film Id.
            filmId = session.getFilmId();
        } else {
            // With no matching session, the whole film block is hidden.
            mFilmBlock.setVisibility(GONE);
        }

        // A total of -1 marks no known total: 1250 cents with showPrice true is formatted for the
        // booking's cinema and shown, while -1 hides the line.
        if (this.showPrice && booking.totalPurchaseValueCents != -1) {
            final String totalText = getResources().getString(R.string.payment_summary_total_amount, currencyDisplayFormatting.formatCurrency(booking.getCinema().getId(), booking.totalPurchaseValueCents));

            // An empty formatted string hides the line instead of showing a blank row.
            if (!TextUtils.isEmpty(totalText)){
                mTotalPrice.setText(totalText);
                mTotalPrice.setVisibility(VISIBLE);
            } else {
                mTotalPrice.setVisibility(GONE);
            }
        } else {
            mTotalPrice.setVisibility(GONE);
        }

        setupViews(booking, session);
    }

    /**
     * Sets up the views relating to the booking.
     */
    private void setupViews(Booking booking, Session session) {
        // With no session, the showtime, seats and fee views keep their previous state; only the
        // item list below is reset.
        if (session != null) {
                        // If there is a showtime then show it or else hide it.
            if (session.getShowtime() != null) {
                mFilmDateTime.setVisibility(VISIBLE);
                mFilmDateTime.setText(ShowtimeFormatter.format(getContext(), session.getShowtime()));
            } else {
                mFilmDateTime.setVisibility(GONE);
            }

            // Get seat descriptions for the booking and show them if specified. Otherwise hide
            // the view.
            String seatsDescription = SeatDisplayFormatting.getScreenAndSeatListForDisplay(stringResources, session, comparatorFactory);

            if (!TextUtils.isEmpty(seatsDescription)) {
                mFilmSeats.setText(seatsDescription);
                mFilmSeats.setVisibility(VISIBLE);
            } else {
                mFilmSeats.setVisibility(GONE);
            }

            // Hide booking fee unless its been set specifically.
            mFilmBookingFee.setVisibility(GONE);

            // The fee shows only for the booking's first session, so a booking with several
            // sessions shows it once. With bookingFeeCents 150, a session at index 0 shows "* "
            // plus the fee text, while one at index 1 leaves it hidden.
            if (booking.bookingFeeCents > 0 && booking.sessions.indexOf(session) == 0) {
                final String bookingFeePrice = currencyDisplayFormatting.formatCurrency(booking.getCinema().getId(), booking.bookingFeeCents);
                mFilmBookingFee.setVisibility(VISIBLE);

                mFilmBookingFee.setText("* " + getContext().getString(R.string.order_total_booking_fee, bookingFeePrice));
            }
        }

        // Clear and hide the item list.
        mItemList.removeAllViews();
        mItemList.setVisibility(GONE);

        // The container starts hidden on each render and is shown only when prices are allowed and
        // a total is known.
        mItemsContainer.setVisibility(GONE);

        if (this.showPrice && booking.totalPurchaseValueCents != -1) {
            mItemsContainer.setVisibility(VISIBLE);

            // An empty session id is passed to the builder when there is no session.
            String sessionId = (session == null) ? "" : session.getID();
            final List<OrderItem> orderItems = OrderItem.Companion.buildOrderItemViewModels(comparatorFactory, booking, sessionId);

            for (OrderItem orderItem : orderItems) {
                // Each item price is formatted with a new CurrencyDisplayFormatter built from an
                // empty string and the cinema service, and with a null cinema id.
                final String formattedPrice = new CurrencyDisplayFormatter("", cinemaService).formatCurrency(null, orderItem.getPriceInCents());
                addItemToOrderList(orderItem.getName(), orderItem.getQuantity(), formattedPrice);
            }

            // Add any points from ticket loyalty to the list.
            double ticketPoints = session == null ? 0 : session.getTicketLoyaltyPoints();

            // Only a positive point count adds a row; its empty name and null quantity hide the
            // quantity cell.
            if (ticketPoints > 0) {
                // Now add the price for the points.
                addItemToOrderList("", null, getContext().getString(R.string.ticket_points_format, numberFormatHelper.formatPointsValue(ticketPoints)));
            }
        }

        // The film comes from the session, not from filmId, so this step works even before filmId
        // is stored.
        Film film = (session == null) ? null : session.getFilm();

        if (film != null) {
            // Show the rating and runtime.
            if (mFilmRatingAndRuntime != null) {
                mFilmRatingAndRuntime.setText(FilmUtils.getRatingAndRunTimeFormatted(film, getContext()));
                mFilmRatingAndRuntime.setVisibility(VISIBLE);
            }

            // Show the film title
            if (mFilmTitle != null) {
                mFilmTitle.setText(film.getTitle());
            }
        }
    }

    /**
     * Add a new cost item and price to the list.
     *
     * @param quantity Quantity of the item
     * @param name Description of what that item is
     * @param priceString the string that shows the price paid.
     */
    private void addItemToOrderList(final String name, final Integer quantity, final String priceString) {
        // Inflate view with that description
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View priceRow = inflater.inflate(R.layout.fragment_component_film_tickets_detail_item_price, mItemList, false);

        // Set the name and price text
        TextView nameTextView = (TextView) priceRow.findViewById(R.id.fragment_component_film_tickets_detail_item_name);
        TextView quantityTextView = (TextView) priceRow.findViewById(R.id.fragment_component_film_tickets_detail_item_quantity);
        TextView priceTextView = (TextView) priceRow.findViewById(R.id.fragment_component_film_tickets_detail_item_total_price);

        // The name goes through a format resource, so an empty name, as with the points row, still
        // shows the resource's surrounding text.
        nameTextView.setText(getContext().getString(R.string.order_item_description_with_quantity_multiplier, name));

        // A null quantity hides the cell rather than showing zero.
        if (quantity != null) {
            quantityTextView.setText(String.valueOf(quantity));
            quantityTextView.setVisibility(VISIBLE);
        } else {
            quantityTextView.setVisibility(GONE);
        }

        priceTextView.setText(priceString);

        // Add this to the list, and show the list
        mItemList.addView(priceRow);
        // Visibility is set on every add, so the list appears as soon as one row exists; if no
        // rows are added, it stays hidden from the earlier reset.
        mItemList.setVisibility(VISIBLE);
    }
}
