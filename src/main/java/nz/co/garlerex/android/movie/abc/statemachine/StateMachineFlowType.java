package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * How the user entered a purchase flow; it chooses the flow's graph and its analytics name.
 */
public enum StateMachineFlowType {
    FilmsFirst,
    CinemasFirst,
    CinemaSelection,
    RecommendedFilms,
    WatchNow,
    WatchList,
    FoodAndDrink,
    FoodAndDrinkExistingBooking,
    Purchases
}
