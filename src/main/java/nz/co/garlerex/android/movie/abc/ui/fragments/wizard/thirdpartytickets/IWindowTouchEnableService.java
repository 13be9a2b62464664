package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/**
 * Blocks or allows touches on the current activity's window, for example while a request runs.
 */
public interface IWindowTouchEnableService {

    void setWindowTouchEnabled(boolean enabled);

    void setWindowTouchEnabled(boolean enabled, boolean showProgress);
}
