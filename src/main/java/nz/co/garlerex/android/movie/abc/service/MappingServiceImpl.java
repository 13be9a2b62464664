/*
 * Maps Mobile API entities to the app's models: films with their CDN image addresses, sessions
 * with a derived composite id, and bookings with at most one session, their tickets, seats,
 * concessions and payments. A booking's cinema is looked up in CinemaData, and its film is looked
 * up in FilmRepository, which is fetched through a Provider only when a booking session names a
 * film. Either lookup falls back to a minimal model built from the entity's own id and name or
 * title. Missing boxed numbers and booleans become 0 or false, and missing arrays give empty lists
 * or leave the model's field unset.
 */
package nz.co.garlerex.android.movie.abc.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import nz.co.garlerex.android.movie.abc.appservice.mappers.BookingTagInfoMapper;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModifier;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.BookingPayment;
import nz.co.garlerex.android.movie.abc.models.BookingTicket;
import nz.co.garlerex.android.movie.abc.models.BookingTip;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.DeliverySeat;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.InSeatDeliveryFee;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.mobileApi.models.BookingConcessionEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingModifierEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingModifierEntityKt;
import nz.co.garlerex.android.movie.mobileApi.models.FilmEntity;
import nz.co.garlerex.android.movie.mobileApi.models.InSeatDeliveryFeeEntity;
import nz.co.garlerex.android.movie.mobileApi.models.SessionEntity;

/**
 * A session is known in the app as "cinemaId-sessionId" (its indexing id); the bare session id
 * is what the ticketing calls take.
 */
public class MappingServiceImpl implements MappingService {
    private final CdnUrlHelper cdnUrlHelper;
    private final CinemaData cinemaData;
    /**
     * Held as a Provider, so the repository is fetched only when a booking session needs a film.
     */
    private final Provider<FilmRepository> filmRepository;

    @Inject
    public MappingServiceImpl(CdnUrlHelper cdnUrlHelper, CinemaData cinemaData, Provider<FilmRepository> filmRepository) {
        this.cdnUrlHelper = cdnUrlHelper;
        this.cinemaData = cinemaData;
        this.filmRepository = filmRepository;
    }

    /**
     * Static so it can be called without an instance; mapSession uses it for each session's
     * delivery fee.
     */
    public static InSeatDeliveryFee mapDeliveryFee(InSeatDeliveryFeeEntity entity) {
        return InSeatDeliveryFee.Companion.convert(entity);
    }

    @Override
    public Film mapFilm(FilmEntity entity) {
        // A film needs both id and title for its constructor; without either, the result is null.
        if (entity == null || entity.getId() == null || entity.getTitle() == null) {
            return null;
        }
        Film film = new Film(entity.getId(), entity.getTitle());
        film.setHoCode(entity.getHoCode());
        film.setHopk(entity.getHopk());
        film.setRating(entity.getRating());
        film.setRatingDescription(entity.getRatingDescription());
        film.setWebsiteUrl(entity.getWebsiteUrl());
        film.setRunTime(entity.getRunTime());
        film.setDisplaySequence(entity.getDisplaySequence());
        film.setOpeningDate(entity.getOpeningDate());
        film.setAdvanceBookingDate(entity.getAdvanceBookingDate());
        film.setGenreName(entity.getGenreName());
        film.setSynopsis(entity.getSynopsis());
        film.setTrailerUrl(entity.getTrailerUrl());
        film.setTwitterTag(entity.getTwitterTag());
        film.setRegionCode(entity.getRegionCode());
        // Each array is set only when the entity has it, so a missing one leaves whatever the Film
        // already holds.
        if (entity.getDirectors() != null) {
            film.setDirectors(entity.getDirectors());
        }
        if (entity.getActors() != null) {
            film.setActors(entity.getActors());
        }
        if (entity.getCinemaIds() != null) {
            film.setCinemaIds(entity.getCinemaIds());
        }
        if (entity.getCinemaAttributeLinks() != null) {
            // One link per entity link, in the same order; an empty entity array gives an empty
            // one here.
            Film.CinemaAttributeLink[] links = new Film.CinemaAttributeLink[entity.getCinemaAttributeLinks().length];
            for (int i = 0; i < links.length; i++) {
                links[i] = new Film.CinemaAttributeLink(entity.getCinemaAttributeLinks()[i].getCinemaId(), entity.getCinemaAttributeLinks()[i].getAttributeShortNames());
            }
            film.setCinemaAttributeLinks(links);
        }
        // The string form is set only when a rating exists; the statistics below are always set.
        if (entity.getAverageRating() != null) {
            film.setAverageRating(String.valueOf(entity.getAverageRating()));
        }
        // A missing average stays null while a missing count becomes 0; with average 4 and no
        // count, the statistics get 4.0f and 0.
        film.setCustomerRating(new Film.RatingStatistics(entity.getAverageRating() != null ? entity.getAverageRating().floatValue() : null,
                entity.getRatingCount() != null ? entity.getRatingCount() : 0));
        // A rating image address is made only for a non-empty rating code.
        if (entity.getRating() != null && !entity.getRating().isEmpty()) {
            film.setCensorRatingCdnUrl(cdnUrlHelper.createUrlForRatingImage(entity.getRating()));
        }
        // Both addresses come from the film id and differ only in the boolean flag passed to the
        // helper.
        film.setLandscapePosterUrl(cdnUrlHelper.createUrlForLandscapeFilmImage(entity.getId(), false).toString());
        film.setLandscapeFallbackUrl(cdnUrlHelper.createUrlForLandscapeFilmImage(entity.getId(), true).toString());
        return film;
    }

    @Override
    public Session mapSession(SessionEntity entity) {
        // Both ids are required because they form the session's indexing id.
        if (entity == null || entity.getId() == null || entity.getCinemaId() == null) {
            return null;
        }
        Session session = new Session();
        // With cinema id 12 and session id 345 the indexing id is "12-345", while sessionId keeps
        // 345.
        session.id = entity.getCinemaId() + "-" + entity.getId();
        session.sessionId = entity.getId();
        session.cinemaId = entity.getCinemaId();
        session.filmId = entity.getFilmId();
        session.cinemaOperatorCode = entity.getCinemaOperatorCode();
        session.showtime = entity.getShowtime();
        session.endTime = entity.getEndTime();
        session.screenName = entity.getScreenName();
        if (entity.getAttributeShortNames() != null) {
            session.attributeShortNames = entity.getAttributeShortNames();
        }
        Integer soldOut = entity.getSoldOutStatus();
        SoldOutStatus[] statuses = SoldOutStatus.values();
        // The number is an index into SoldOutStatus declaration order; 1 gives statuses[1], while
        // null, negative or past-the-end values give No.
        session.soldOutStatus = soldOut != null && soldOut >= 0 && soldOut < statuses.length ? statuses[soldOut] : SoldOutStatus.No;
        // Boolean.TRUE.equals reads a missing flag as false.
        session.deliverable = Boolean.TRUE.equals(entity.isDeliverable());
        session.deliveryEndTime = entity.getDeliveryEndTime();
        session.inSeatDeliveryFee = mapDeliveryFee(entity.getInSeatDeliveryFee());
        session.concessionOnly = Boolean.TRUE.equals(entity.isConcessionOnly());
        session.allocatedSeating = Boolean.TRUE.equals(entity.isAllocatedSeating());
        // Missing points count as 0.
        session.ticketLoyaltyPoints = entity.getTicketLoyaltyPoints() == null ? 0 : entity.getTicketLoyaltyPoints();
        return session;
    }

    @Override
    public Booking mapBooking(BookingEntity entity) {
        // Unlike the two mappers above, this one has no guard that returns null.
        Booking booking = new Booking();
        booking.vistaBookingId = entity.getBookingId();
        booking.vistaBookingNumber = entity.getBookingNumber();
        booking.barcode = entity.getBarcode();
        // A missing transaction number becomes 0.
        booking.vistaTransNumber = entity.getVistaTransNumber() == null ? 0 : entity.getVistaTransNumber();
        booking.cinemaId = entity.getCinemaId();
        // The cinema already known to CinemaData is preferred; an unknown id, or none, gives a new
        // Cinema from the entity's id and name.
        Cinema known = entity.getCinemaId() == null ? null : cinemaData.getCinemaForId(entity.getCinemaId());
        booking.cinema = known != null ? known : new Cinema(entity.getCinemaId(), entity.getCinemaName());
        booking.creationTime = entity.getBookingDate();
        // Falls back to the booking date when the entity has no end time.
        booking.expiryDate = entity.getEndTime() != null ? entity.getEndTime() : entity.getBookingDate();
        booking.totalPurchaseValueCents = entity.getTotalValueInCents();
        booking.bookingFeeCents = entity.getBookingFeeInCents();
        // A tip object is made only for a positive amount, so a zero tip leaves bookingTip as
        // Booking sets it.
        if (entity.getTipInCents() > 0) {
            booking.bookingTip = new BookingTip();
            booking.bookingTip.amountInCents = entity.getTipInCents();
        }
        booking.hasBeenRefunded = entity.isRefunded();
        booking.isRefundable = entity.isRefundable();
        booking.loyaltyMemberId = entity.getMemberId();
        booking.loyaltyPointsEarned = entity.getLoyaltyPointsEarned();
        booking.loyaltyPointsRedeemed = entity.getLoyaltyPointsRedeemed();
        booking.orderComment = entity.getDeliveryComment();
        booking.tags = entity.getTags();
        booking.canSwapSeats = entity.getCanSwapSeats();
        // Child booking ids are copied into a list of their own, empty when the entity has none.
        booking.childBookingIds = entity.getChildBookings() == null
                ? new ArrayList<>() : new ArrayList<>(Arrays.asList(entity.getChildBookings()));
        // A booking has at most one session, built from the booking's own fields and sharing the
        // resolved cinema; no session id gives an empty list.
        booking.sessions = entity.getSessionId() == null
                ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(mapBookingSession(entity, booking.cinema)));
        // Concessions keep the entity order, each mapped by mapBookingConcession.
        booking.concessions = new ArrayList<>();
        if (entity.getConcessions() != null) {
            for (BookingConcessionEntity concession : entity.getConcessions()) {
                booking.concessions.add(mapBookingConcession(concession));
            }
        }
        // Set to an empty list, so the field is not null.
        booking.inSeatDeliveryFees = new ArrayList<>();
        booking.payments = new ArrayList<>();
        if (entity.getPayments() != null) {
            for (BookingEntity.Payment payment : entity.getPayments()) {
                // Each payment copies its tender category, masked card number, card type and value
                // in cents.
                BookingPayment bookingPayment = new BookingPayment();
                bookingPayment.tenderCategory = payment.getTenderCategory();
                bookingPayment.maskedCardNumber = payment.getMaskedCardNumber();
                bookingPayment.cardType = payment.getCardType();
                bookingPayment.paymentValueCents = payment.getPaymentValueInCents();
                booking.payments.add(bookingPayment);
            }
        }
        return booking;
    }

    private Session mapBookingSession(BookingEntity entity, Cinema cinema) {
        Session session = new Session();
        // The same "cinemaId-sessionId" form that mapSession builds.
        session.id = entity.getCinemaId() + "-" + entity.getSessionId();
        session.sessionId = entity.getSessionId();
        session.cinemaId = entity.getCinemaId();
        session.filmId = entity.getFilmId();
        session.showtime = entity.getShowtime();
        session.endTime = entity.getEndTime();
        session.screenName = entity.getScreenName();
        session.deliverable = Boolean.TRUE.equals(entity.isDeliverable());
        session.cinema = cinema;
        if (entity.getFilmId() != null) {
            // The repository's film is preferred; otherwise a minimal Film is built from the id
            // and the title carried by the booking.
            Film known = filmRepository.get().getFilmForId(entity.getFilmId());
            session.film = known != null ? known : new Film(entity.getFilmId(), entity.getFilmTitle());
        }
        List<Seat> seats = new ArrayList<>();
        if (entity.getTickets() != null) {
            for (BookingEntity.Ticket ticket : entity.getTickets()) {
                BookingTicket bookingTicket = new BookingTicket();
                bookingTicket.ticketTypeCode = ticket.getTicketTypeCode();
                bookingTicket.description = ticket.getDescription();
                // Each entity ticket becomes its own row with quantity 1, so three tickets of one
                // type give three rows rather than one row of 3.
                bookingTicket.quantity = 1;
                bookingTicket.priceInCents = ticket.getPriceInCents();
                session.tickets.add(bookingTicket);
                if (ticket.getSeats() != null) {
                    for (BookingEntity.Seat seat : ticket.getSeats()) {
                        // Seats from all tickets go into one list, each mapped together with its
                        // ticket's sequence number, and the list is set on the session once at the
                        // end.
                        seats.add(BookingTagInfoMapper.mapSeat(seat, ticket.getSequenceNumber()));
                    }
                }
            }
        }
        session.setSeats(seats);
        return session;
    }

    private BookingConcession mapBookingConcession(BookingConcessionEntity entity) {
        BookingConcession concession = new BookingConcession();
        concession.itemId = entity.getItemId();
        concession.hopk = entity.getHopk();
        concession.description = entity.getDescription();
        concession.quantityBooked = entity.getQuantity();
        concession.quantityRefunded = entity.getQuantityRefunded();
        concession.priceInCents = entity.getPriceInCents();
        concession.comment = entity.getComment();
        concession.deliveryOption = entity.getDeliveryOption();
        if (entity.getDeliverySeats() != null) {
            // The set keeps the entity order and holds no two equal seats.
            concession.deliverySeats = new LinkedHashSet<>();
            for (BookingEntity.Seat seat : entity.getDeliverySeats()) {
                concession.deliverySeats.add(new DeliverySeat(seat.getRowDisplay(), seat.getColumnDisplay()));
            }
        }
        if (entity.getModifiers() != null) {
            // Modifiers are merged first by mergeModifiers; a missing id or description becomes
            // "", and the price in cents fills two arguments.
            for (BookingModifierEntity modifier : BookingModifierEntityKt.mergeModifiers(entity.getModifiers())) {
                concession.modifiers.add(new ConcessionModifier(
                        modifier.getId() == null ? "" : modifier.getId(),
                        modifier.getDescription() == null ? "" : modifier.getDescription(),
                        modifier.getPriceInCents(),
                        modifier.getPriceInCents(),
                        modifier.getQuantity(),
                        null,
                        null,
                        Collections.emptyList()));
            }
        }
        // Smart modifiers come from the extension function, which is given this service and the
        // concession entity.
        concession.smartModifiers.addAll(MapppingServiceExtensionKt.mapBookingSmartModifiers(this, entity));
        return concession;
    }
}
