/*
 * Maps a purchase flow type to the menu option it belongs to, keeping the current option when the
 * type is null or has no option of its own.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

public final class PurchaseFlowUtils {

    private PurchaseFlowUtils() {
    }

    /**
     * The menu option a purchase flow belongs to; a flow with no option of its own keeps the
     * current one.
     */
    public static MenuOption getMenuOptionForAction(StateMachineFlowType flowType, MenuOption currentOption) {
        if (flowType == null) {
            return currentOption;
        }
        // For example, WatchNow maps to Home, RecommendedFilms to Films, and any type not listed
        // falls to the default and keeps the current option.
        switch (flowType) {
            case FilmsFirst:
            case RecommendedFilms:
            case WatchList:
                return MenuOption.Films;
            case CinemasFirst:
            case CinemaSelection:
                return MenuOption.Cinemas;
            case FoodAndDrink:
            case FoodAndDrinkExistingBooking:
                return MenuOption.FoodAndDrink;
            case Purchases:
                return MenuOption.Purchases;
            case WatchNow:
                return MenuOption.Home;
            default:
                return currentOption;
        }
    }
}
