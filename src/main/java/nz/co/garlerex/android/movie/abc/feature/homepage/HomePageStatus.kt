package nz.co.garlerex.android.movie.abc.feature.homepage

/**
 * The load state of the home page.
 */
abstract class HomePageStatus

class StateIdle : HomePageStatus()

class StateLoading : HomePageStatus()

class StateEmpty : HomePageStatus()

data class StateError(val message: String) : HomePageStatus()
