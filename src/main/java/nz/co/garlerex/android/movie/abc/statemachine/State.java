package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * The screens of the purchase flows. NONE lies below the first screen of a flow: going back to it
 * leaves the flow.
 */
public enum State {
    NONE,
    FILM_LIST,
    CINEMA_LIST,
    FILM_SESSION_SELECTION,
    CINEMA_SESSION_SELECTION,
    TICKET_FIRST_TICKET_LIST,
    TICKET_FIRST_SEAT_MAP,
    SEAT_FIRST_SEAT_MAP,
    SEAT_FIRST_TICKET_LIST,
    CINEMA_LIST_CONCESSIONS,
    CONCESSION_LIST_OPTIONS,
    CONCESSION_GRID,
    PAY_WITH_POINTS,
    ADD_TIP_PAGE,
    CUSTOMER_DETAIL,
    PAYMENT_LIST,
    SUCCESS,
    BOOKING_LIST,
    BOOKING_DETAIL,
    EXPIRING_BOOKING_DETAIL,
    LINKED_BOOKING_DETAIL
}
