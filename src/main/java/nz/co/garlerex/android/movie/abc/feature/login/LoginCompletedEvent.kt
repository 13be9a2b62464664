package nz.co.garlerex.android.movie.abc.feature.login

/**
 * A login started for requestCode finished with a signed-in member.
 */
class LoginCompletedEvent(val requestCode: Int)
