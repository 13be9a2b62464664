/*
 * Lets a BackButtonListener join or leave a host's back presses.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

public interface BackButtonHost {

    void register(BackButtonListener listener);

    void unregister(BackButtonListener listener);
}
