/*
 * Holds one delivery option row's state as observables for data binding. A row starts visible and
 * not chosen. Whether it can be chosen comes from the constructor and can be changed later.
 * onClick passes the option id to the event only when the row can be chosen, and leaves the chosen
 * state to whoever handles that event.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import androidx.databinding.ObservableBoolean;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * A delivery option row: its texts, whether it shows, can be chosen and is chosen. A tap on a row
 * that can be chosen reports the option's id.
 */
public class DeliveryModeSelectionItemViewModel {
    /**
     * The id handed to the event on a tap, fixed for the row's lifetime.
     */
    private final int deliveryOption;
    private final ObservableField<String> title = new ObservableField<>();
    private final ObservableField<String> description = new ObservableField<>();
    private final ObservableBoolean selectable = new ObservableBoolean();
    private final ObservableBoolean selected = new ObservableBoolean(false);
    private final ObservableBoolean visibility = new ObservableBoolean(true);
    private final ConcessionDeliveryModeSelectionEvent event;

    public DeliveryModeSelectionItemViewModel(int deliveryOption, String title, String description, boolean selectable,
                                              ConcessionDeliveryModeSelectionEvent event) {
        this.deliveryOption = deliveryOption;
        this.title.set(title);
        this.description.set(description);
        this.selectable.set(selectable);
        this.event = event;
    }

    public int getDeliveryOption() {
        return deliveryOption;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public ObservableField<String> getDescription() {
        return description;
    }

    public ObservableBoolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable.set(selectable);
    }

    public ObservableBoolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    public ObservableBoolean getVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visible) {
        visibility.set(visible);
    }

    /**
     * A tap on a row that can't be chosen does nothing. Even a reported tap does not set selected
     * here.
     */
    public void onClick() {
        if (selectable.get()) {
            event.onRadioButtonClick(deliveryOption);
        }
    }
}
