package nz.co.garlerex.android.movie.abc.ui.fragments.content;

/**
 * A screen that may take over the back button.
 */
public interface IBackNavigationFragment {

    /**
     * @return true to prevent the default back behaviour
     */
    boolean onBackPressed();
}
