/*
 * Lets the user pick one seat, from those the order allows for delivery, to have a concession
 * delivered to. The constructor reads the seats from the order state and preselects the first.
 * setView inflates one toggle chip per seat. setConcessionSelection links the choice to a
 * concession selection and shares the selected set with it. Check changes go through
 * onSeatChecked, which detaches every listener while single selection is enforced. saveState and
 * restoreState keep the choice in a Bundle as seat labels.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.SelectionBase;
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting;

import unnamed.SeatInfo;

public class DeliverySeatsController {
    /**
     * Bundle key for an ArrayList of SeatLabel strings.
     */
    private static final String SELECTED_SEATS_KEY = "selectedSeats";

    private final StringResources stringResources;
    private final OrderState orderState;

    private List<SeatInfo> availableSeats;
    private Set<SeatInfo> selectedSeats;

    /**
     * Held as one instance so the same listener can be detached and reattached on every chip.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener =
        this::onSeatChecked;

    /**
     * Null until setConcessionSelection is called; setSelectedSeats relies on it.
     */
    private SelectionBase selection;

    /**
     * Null until setView; methods that touch buttons need it set first.
     */
    private LinearLayout linearLayout;
    private LayoutInflater inflater;

    public DeliverySeatsController(final @NonNull OrderState orderState, final @NonNull StringResources stringResources) {
        this.stringResources = stringResources;
        this.orderState = orderState;

        final List<SeatInfo> availableSeats = orderState.getSelectedSeats().getSeatsForDelivery();
        setAvailableSeats(availableSeats);
    }

    private void addCheckChangeListeners() {
        for (int index = 0; index < linearLayout.getChildCount(); index++) {
            // The cast holds because createSeatButtons adds only ToggleButtons to this layout.
            CompoundButton child = (CompoundButton) linearLayout.getChildAt(index);
            child.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    private void applySelectedSeats() {
        if (linearLayout == null) {
            return;
        }
        for (int index = 0; index < linearLayout.getChildCount(); index++) {
            ToggleButton child = (ToggleButton) linearLayout.getChildAt(index);
            // The listener is detached so that syncing a chip's state does not run the
            // single-select logic.
            child.setOnCheckedChangeListener(null);
            // Each tag is a SeatInfo set in createSeatButtons, so membership is tested with
            // SeatInfo equality.
            child.setChecked(selectedSeats.contains(child.getTag()));
            child.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    private HashSet<SeatInfo> createDefaultSelection() {
        // Example: seats [A, B, C] give {A}; no seats give an empty, mutable set.
        return !availableSeats.isEmpty() ? new HashSet<>(availableSeats.subList(0, 1)) : new HashSet<>();
    }

    private void createSeatButtons() {
        for (final SeatInfo seatInfo : availableSeats) {
            final String seatDisplayText = SeatDisplayFormatting.getSeatForDisplay(stringResources, seatInfo);

            final ToggleButton button = createToggleButton(seatDisplayText);
            button.setChecked(selectedSeats.contains(seatInfo));
            button.setTag(seatInfo);
            button.setOnCheckedChangeListener(checkedChangeListener);
            linearLayout.addView(button);
        }
    }

    private ToggleButton createToggleButton(final String text) {
        // attachToRoot is false, so the layout's params apply and createSeatButtons adds the chip
        // itself.
        final ToggleButton button = (ToggleButton)
                inflater.inflate(R.layout.chip_toggle_button, linearLayout, false);
        button.setText(text);
        // Same text for the on and off states, so toggling does not change the label.
        button.setTextOff(text);
        button.setTextOn(text);
        return button;
    }

    private Set<SeatInfo> getSelectedSeats() {
        return selectedSeats.isEmpty() ? createDefaultSelection() : selectedSeats;
    }

    /**
     * Listeners are removed first because updateSelectionSingleSelect calls setChecked on chips,
     * which would otherwise re-enter this method.
     */
    private void onSeatChecked(final CompoundButton buttonView, final boolean checked) {
        removeCheckChangeListeners();
        updateSelectionSingleSelect(buttonView, checked);
        addCheckChangeListeners();
    }

    private void removeCheckChangeListeners() {
        for (int index = 0; index < linearLayout.getChildCount(); index++) {
            CompoundButton child = (CompoundButton) linearLayout.getChildAt(index);
            child.setOnCheckedChangeListener(null);
        }
    }

    private void setAvailableSeats(final @NonNull List<SeatInfo> availableSeats) {
        this.availableSeats = availableSeats;
        // A new seat list always resets the choice to the first seat.
        this.selectedSeats = createDefaultSelection();

        // Buttons are rebuilt only once setView has supplied a layout.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            createSeatButtons();
        }
    }

    private void setSelectedSeats(final @Nullable Set<SeatInfo> selectedSeats) {
        if (selectedSeats == null || selectedSeats.isEmpty()) {
            // With no seats on the selection, this controller's current set is handed to it, so
            // both then share that same set object.
            selection.setDeliverySeats(this.selectedSeats);
        } else {
            // The given set object is stored as is, so later clear and add calls change that same
            // set.
            this.selectedSeats = selectedSeats;
        }

        applySelectedSeats();
    }

    private void updateSelectionSingleSelect(final CompoundButton buttonView, final boolean checked) {
        if (!checked) {
            // Don't allow to uncheck an already checked seat
            buttonView.setChecked(true);
        } else {
            // Example: chips A, B, C with A checked; tapping B leaves {B} and unchecks A. Tapping
            // the checked chip again is undone above, so one seat stays chosen.
            selectedSeats.clear();
            selectedSeats.add((SeatInfo) buttonView.getTag());

            for (int index = 0; index < linearLayout.getChildCount(); index++) {
                final CompoundButton child = (CompoundButton) linearLayout.getChildAt(index);

                if (child != buttonView && child.isChecked()) {
                    child.setChecked(false);
                }
            }
        }
    }

    /** True if we have seats which can be delivered to on this orderState */
    public boolean isAvailable() {
        return !availableSeats.isEmpty();
    }

    @Deprecated
    public void restoreState(final @NonNull Bundle savedInstanceState) {
        // A missing key means nothing was saved, and the existing selection stays.
        final ArrayList<String> restoredSeats = savedInstanceState.getStringArrayList(SELECTED_SEATS_KEY);

        if (restoredSeats == null) return;

        selectedSeats.clear();

        final HashSet<String> restoredSeatsSet = new HashSet<>(restoredSeats);

        // Only labels that match a current available seat are restored; if none match, the
        // selection ends up empty.
        for (final SeatInfo seatInfo : availableSeats) {
            if (restoredSeatsSet.contains(seatInfo.SeatLabel)) {
                selectedSeats.add(seatInfo);
            }
        }
        applySelectedSeats();
    }

    @Deprecated
    public void saveState(final @NonNull Bundle outState) {
        if (selectedSeats.isEmpty()) {
            // The key is removed instead of storing an empty list, so restoreState sees null and
            // keeps the default seat.
            outState.remove(SELECTED_SEATS_KEY);
            return;
        }

        final ArrayList<String> selectedSeatsState = new ArrayList<>();

        for (final SeatInfo selectedSeat : selectedSeats) {
            selectedSeatsState.add(selectedSeat.SeatLabel);
        }

        outState.putStringArrayList(SELECTED_SEATS_KEY, selectedSeatsState);
    }

    public void setConcessionSelection(final SelectionBase selection) {
        this.selection = selection;
        // For concessions without in-seat delivery, both lists are cleared in place, so
        // isAvailable then returns false.
        if (selection.getConcession().isAvailableForInSeatDelivery()) {
            setSelectedSeats(selection.getDeliverySeats());
        } else {
            selectedSeats.clear();
            availableSeats.clear();
        }
    }

    public void setView(final View view, final LayoutInflater inflater) {
        this.inflater = inflater;
        linearLayout = view.findViewById(R.id.fragment_component_concession_delivery_seats_layout);
        // Clearing first stops repeated setView calls from duplicating chips.
        linearLayout.removeAllViews();
        createSeatButtons();
    }
}
