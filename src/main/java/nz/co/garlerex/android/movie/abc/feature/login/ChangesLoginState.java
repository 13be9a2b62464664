package nz.co.garlerex.android.movie.abc.feature.login;

/**
 * A screen that moves the login flow into a new state when it is shown.
 */
public interface ChangesLoginState {

    LoginState getNewState();
}
