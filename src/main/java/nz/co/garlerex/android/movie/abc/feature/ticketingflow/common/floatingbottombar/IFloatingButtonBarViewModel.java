package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

/**
 * A bar of buttons floating over a screen; it is visible while it holds any button.
 */
public interface IFloatingButtonBarViewModel {
    ButtonModel getButton(int buttonId);

    ObservableArrayList<ButtonModel> getButtons();

    ObservableBoolean getVisible();

    void removeButton(int buttonId);
}
