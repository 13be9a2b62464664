package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * The questions the flow graphs ask before moving on; TransitionFactory answers each.
 */
public enum Decision {
    HAS_CONCESSIONS,
    DISPLAY_PAY_WITH_POINTS,
    IS_ADD_TIP_ALLOWED,
    IS_CUSTOMER_DETAIL_EXISTS,
    USE_SEAT_SELECTION,
    IS_SEAT_FIRST_ORDERING,
    IS_CONCESSION_LIST_OPTIONS_PICKUP_SELECTED,
    IS_FOOD_AND_DRINK_MODE_PICKUP_ONLY,
    IS_FOOD_AND_DRINK_MODE_WITH_DELIVERY_TO_EXISTING_BOOKING
}
