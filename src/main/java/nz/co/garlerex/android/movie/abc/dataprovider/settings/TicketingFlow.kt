package nz.co.garlerex.android.movie.abc.dataprovider.settings

import java.util.Locale
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

/**
 * Where a purchase starts: from a film, from a cinema, or from food and beverage.
 */
enum class TicketingFlow {
    MOVIES,
    CINEMAS,
    FOODANDBEVERAGE;

    companion object {
        fun parse(s: String?, defaultValue: TicketingFlow): TicketingFlow =
            values().firstOrNull { it.name == s?.trim()?.uppercase(Locale.ENGLISH) } ?: defaultValue

        /**
         * The label of the home page button that starts a purchase the configured way.
         */
        fun getButtonText(uiFlowSettings: UiFlowSettings, stringResources: StringResources): String =
            stringResources.getString(
                when (uiFlowSettings.ticketingFlow) {
                    MOVIES -> R.string.homepage_button_films
                    CINEMAS -> R.string.homepage_button_cinemas
                    FOODANDBEVERAGE -> R.string.homepage_button_food_n_drink
                }
            )

        /**
         * Starts a purchase the configured way: from the film list, the cinema list or the food menu.
         */
        fun openTicketingFlow(uiFlowSettings: UiFlowSettings, navigationController: NavigationController) =
            when (uiFlowSettings.ticketingFlow) {
                MOVIES -> navigationController.showMovieList()
                CINEMAS -> navigationController.showCinemaList()
                FOODANDBEVERAGE -> navigationController.showFoodWizard()
            }
    }
}
