/*
 * The routes by which an order is started, each with its analytics label in rawValue.
 */
package nz.co.garlerex.android.movie.abc.analytics

enum class AnalyticsOrderFlowType(@JvmField val rawValue: String) {
    CinemaFirst("Cinema First"),
    FilmFirst("Film First"),
    FoodAndDrink("Food And Drink"),
    Purchases("Purchases"),
    Recommended("Recommended"),
    WatchNow("Watch Now"),
    WatchList("Watch List")
}
