/*
 * Lists the home page's navigation targets; only the film sessions target carries data, the id of
 * the film to open.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage

/**
 * Where a tap on the home page leads.
 */
sealed class HomePageNavigation

object GoToTicketList : HomePageNavigation()

object GoToCinemaPickerPage : HomePageNavigation()

object GoToMoviesList : HomePageNavigation()

object GoToCinemasList : HomePageNavigation()

object GoToFoodWizard : HomePageNavigation()

data class GoToMoviesSessionsList(val filmId: String) : HomePageNavigation()
