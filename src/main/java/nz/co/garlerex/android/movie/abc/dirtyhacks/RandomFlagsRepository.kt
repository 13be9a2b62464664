package nz.co.garlerex.android.movie.abc.dirtyhacks

import com.google.inject.Singleton

/**
 * Choices carried between screens for the rest of the app session.
 */
@Singleton
class RandomFlagsRepository {

    /**
     * The concession delivery mode picked in the food and drink flow, kept so the sessions screen
     * can put it back in the order; null until one is picked.
     */
    var deliveryOptionForFoodAndDrinkFlow: Int? = null
}
