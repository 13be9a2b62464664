/*
 * Toggles whether the current activity's window accepts touches by clearing or setting
 * FLAG_NOT_TOUCHABLE. The one-argument form passes the same value for both parameters.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.app.Activity;
import android.view.WindowManager;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

public class WindowTouchEnableService implements IWindowTouchEnableService
{
    private final IContextProvider contextProvider;

    @Inject
    public WindowTouchEnableService(IContextProvider contextProvider)
    {
        this.contextProvider = contextProvider;
    }

    @Override
    public void setWindowTouchEnabled(boolean enabled)
    {
        setWindowTouchEnabled(enabled, enabled);
    }

    @Override
    public void setWindowTouchEnabled(boolean enabled, boolean showProgress)
    {

        Activity currentActivity = contextProvider.getCurrentActivity();

        // With no current activity there is no window to change, so the call returns without doing
        // anything.
        if (currentActivity == null)
        {
            return;
        }

        if (enabled)
        {
            currentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else
        {
            currentActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }
    }
}
