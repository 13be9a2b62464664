/*
 * Sets the title of the activity that the context provider reports as current, from a literal
 * string or from a string resource id that StringResources resolves to text first.
 */
package nz.co.garlerex.android.movie.abc.feature.title;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

public class TitleManager implements ITitleManager {
    private final IContextProvider contextProvider;
    private final StringResources stringResources;

    @Inject
    public TitleManager(IContextProvider contextProvider, StringResources appResources) {
        this.contextProvider = contextProvider;
        this.stringResources = appResources;
    }

    @Override
    public void displayTitle(int titleStringId) {
        displayTitle(this.stringResources.getString(titleStringId));
    }

    @Override
    public void displayTitle(String title) {
        Activity activity = contextProvider.getCurrentActivity();
        // A null current activity fails the instanceof test, so the call does nothing rather than
        // throwing.
        if (activity instanceof AppCompatActivity) {
            (activity).setTitle(title);
        }
    }
}
