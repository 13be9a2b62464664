package nz.co.garlerex.android.movie.abc.appservice;

import android.app.Activity;
import android.content.Context;

/**
 * Gives services the application context and the activity currently on screen.
 */
public interface IContextProvider {
    Context getApplicationContext();

    Activity getCurrentActivity();
}
