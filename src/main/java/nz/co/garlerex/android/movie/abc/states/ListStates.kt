package nz.co.garlerex.android.movie.abc.states

import com.google.inject.Singleton

/**
 * List positions kept for the whole app session, so a list can be restored where the user left it.
 */
@Singleton
class ListStates {

    var cinemaListLastItemSelectedPosition: Int = -1
}
