package nz.co.garlerex.android.movie.abc.feature.login;

/**
 * The states of the login flow that LoginStateController moves between.
 */
public enum LoginState {
    INITIAL,
    NOT_LOGGED_IN,
    LOGIN_ATTEMPT,
    LOGGED_IN,
    TEMP_ACCESS,
    TEMP_ACCESS_NOT_ASKED
}
