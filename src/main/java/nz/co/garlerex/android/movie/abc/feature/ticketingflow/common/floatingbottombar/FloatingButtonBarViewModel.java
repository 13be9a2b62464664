/*
 * Holds the buttons of a floating bar and a visible flag that follows whether the list is empty.
 * The constructor registers a list-change callback that calls didUpdateButtons. Adding the first
 * button therefore turns visible on, and removing the last turns it off. Buttons are found by id
 * with a linear scan that returns the first match.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import java.util.Iterator;

import nz.co.garlerex.android.movie.abc.utils.ObservableExtensionsKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class FloatingButtonBarViewModel implements IFloatingButtonBarViewModel {
    private final ObservableArrayList<ButtonModel> buttons;
    private final ObservableBoolean visible;

    private final void didUpdateButtons() {
        this.getVisible().set(!this.getButtons().isEmpty());
    }

    @Override
    public ButtonModel getButton(int buttonId) {
        Iterator<ButtonModel> iterator = this.getButtons().iterator();

        ButtonModel it;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            it = iterator.next();
        } while (it.getButtonId() != buttonId);

        return it;
    }

    @Override
    public ObservableBoolean getVisible() {
        return this.visible;
    }

    @Override
    public void removeButton(int buttonId) {
        // Removes only the first button with this id; other buttons with the same id stay and are
        // found by later calls.
        ButtonModel button = this.getButton(buttonId);
        if (button != null) {
            this.getButtons().remove(button);
        }

    }

    @Override
    public ObservableArrayList<ButtonModel> getButtons() {
        return this.buttons;
    }

    public FloatingButtonBarViewModel() {
        ObservableArrayList<ButtonModel> list = new ObservableArrayList<>();
        // Keeps the bar's visibility in sync with the button list.
        final class ButtonsChangedLambda extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((ObservableList<ButtonModel>) o);
                return Unit.INSTANCE;
            }

            public final void invoke(ObservableList<ButtonModel> it) {
                FloatingButtonBarViewModel.this.didUpdateButtons();
            }

            public ButtonsChangedLambda() {
                super(1);
            }
        }
        ObservableExtensionsKt.onListChanged(list, new ButtonsChangedLambda());
        this.buttons = list;
        // Starts false to match the empty list, since no change event fires until the list is
        // first modified.
        this.visible = new ObservableBoolean(false);
    }
}
