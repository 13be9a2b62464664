package nz.co.garlerex.android.movie.abc.feature.login

/**
 * The login flow moved into newState.
 */
class LoginStateChangedEvent(val newState: LoginState)
