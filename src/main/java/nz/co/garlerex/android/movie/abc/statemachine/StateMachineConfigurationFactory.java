/*
 * Picks one of four injected state-machine configurations for a flow type and reads a flow's start
 * state from it. getDefaultInitialStateForFlow goes through getConfigurationForFlow, so both share
 * the same mapping and the same failure on an unsupported type. The same injected instance is
 * returned on every call for its types.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import androidx.annotation.NonNull;

import javax.inject.Inject;

public class StateMachineConfigurationFactory implements IStateMachineConfigurationFactory {
    private final FilmStateMachineConfiguration filmStateMachineConfiguration;
    private final CinemaStateMachineConfiguration cinemaStateMachineConfiguration;
    private final FoodAndDrinkStateMachineConfiguration foodAndDrinkStateMachineConfiguration;
    private final PurchasesStateMachineConfiguration purchasesStateMachineConfiguration;

    @Inject
    public StateMachineConfigurationFactory(FilmStateMachineConfiguration filmStateMachineConfiguration,
                                            CinemaStateMachineConfiguration cinemaStateMachineConfiguration,
                                            FoodAndDrinkStateMachineConfiguration foodAndDrinkStateMachineConfiguration,
                                            PurchasesStateMachineConfiguration purchasesStateMachineConfiguration) {

        this.filmStateMachineConfiguration = filmStateMachineConfiguration;
        this.cinemaStateMachineConfiguration = cinemaStateMachineConfiguration;
        this.foodAndDrinkStateMachineConfiguration = foodAndDrinkStateMachineConfiguration;
        this.purchasesStateMachineConfiguration = purchasesStateMachineConfiguration;
    }

    @Override
    public IStateMachineConfiguration getConfigurationForFlow(@NonNull StateMachineFlowType type) {
        switch (type) {
            // Five flow types share the film-first configuration, so they all start at FILM_LIST.
            case FilmsFirst:
            case CinemaSelection:
            case RecommendedFilms:
            case WatchNow:
            case WatchList:
                return this.filmStateMachineConfiguration;
            case CinemasFirst:
                return this.cinemaStateMachineConfiguration;
            // Both food-and-drink types get the same configuration instance, starting at
            // CINEMA_LIST_CONCESSIONS.
            case FoodAndDrink:
            case FoodAndDrinkExistingBooking:
                return this.foodAndDrinkStateMachineConfiguration;
            case Purchases:
                return this.purchasesStateMachineConfiguration;
            default:
                // Thrown for any type not listed above; a null type instead throws
                // NullPointerException at the switch.
                throw new RuntimeException("Unsupported flow type: " + type);
        }
    }

    @Override
    public State getDefaultInitialStateForFlow(StateMachineFlowType type) {
        // Example: CinemaSelection maps to the film-first configuration, so this returns
        // FILM_LIST.
        IStateMachineConfiguration config = this.getConfigurationForFlow(type);
        return config.getDefaultInitialState();
    }
}
