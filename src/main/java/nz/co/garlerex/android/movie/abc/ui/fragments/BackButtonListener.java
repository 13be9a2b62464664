package nz.co.garlerex.android.movie.abc.ui.fragments;

/**
 * Receives the back button before the activity's own handling.
 */
public interface BackButtonListener {

    /**
     * @return true when back was handled here and the activity must do nothing more
     */
    boolean onBackPressed();
}
