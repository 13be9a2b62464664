/*
 * Binds the delivery-mode screen to its view model. mapBindings fills 15 slots: the root, the
 * eleven views found by id, and three text views for the existing booking found only by tag.
 * Seventeen local fields hold observables: the loading flag, each option's visible, selected and
 * selectable flags, the booking, and each option's title and description. A change in any of them
 * sets its own dirty bit. executeBindings rebinds every view whenever any bit is set, and
 * bindOption repeats the same steps for each of the three options.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds fragment_concession_list_options from viewModel.
 */
public class FragmentConcessionListOptionsBindingImpl extends FragmentConcessionListOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 are the views reached by id; slot 0 is the root, and slots 12 to 14 hold
        // text views that have no id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delivery_mode_progress, 1);
        sViewsWithIds.put(R.id.delivery_mode_retry, 2);
        sViewsWithIds.put(R.id.delivery_mode_existing_booking, 3);
        sViewsWithIds.put(R.id.delivery_mode_existing_booking_radio, 4);
        sViewsWithIds.put(R.id.delivery_mode_existing_booking_description, 5);
        sViewsWithIds.put(R.id.delivery_mode_without_booking, 6);
        sViewsWithIds.put(R.id.delivery_mode_without_booking_radio, 7);
        sViewsWithIds.put(R.id.delivery_mode_without_booking_description, 8);
        sViewsWithIds.put(R.id.delivery_mode_pickup_counter, 9);
        sViewsWithIds.put(R.id.delivery_mode_pickup_counter_radio, 10);
        sViewsWithIds.put(R.id.delivery_mode_pickup_counter_description, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the existing booking's title; this view and the next two have no id and are found
     * by tag.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;

    public FragmentConcessionListOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, the eleven views with ids and the three booking text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentConcessionListOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 local fields: slot 0 for loading, slot 10 for the booking, and five slots for each
        // option in 1 to 9 and 11 to 16.
        super(bindingComponent, root, 17
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; with no view model yet, that pass
        // hides the rows and blanks the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 18 sits above the viewModel bit and the 17 field bits, so a full
                // invalidation never clashes with them.
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 is the viewModel property id used by setViewModel; any other id leaves the binding
        // unchanged and returns false.
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0 marks the view model itself as changed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 72 before the rebind is scheduled.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :
            case 8 :
            case 9 :
            case 10 :
            case 11 :
            case 12 :
            case 13 :
            case 14 :
            case 15 :
            case 16 :
                synchronized(this) {
                    // Field n sets bit n + 1, above the viewModel bit; for example, field 4, the
                    // existing booking's selected flag, gives 0x2 << 4 = 0x20.
                    mDirtyFlags |= 0x2L << localFieldId;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel viewModel = mViewModel;
        // Any dirty bit rebinds every view, not only those tied to the changed field.
        if (dirtyFlags != 0) {
            androidx.databinding.ObservableBoolean loading = viewModel != null ? viewModel.getLoading() : null;
            // Replaces what slot 0 watched before: a new view model's flag takes over, and a null
            // one drops the old listener.
            updateRegistration(0, loading);
            // The spinner shows only while loading is true; a null view model or flag hides it.
            this.deliveryModeProgress.setVisibility(loading != null && loading.get() ? View.VISIBLE : View.GONE);
            // With no view model the listener is cleared, so a tap on retry does nothing.
            this.deliveryModeRetry.setOnClickListener(viewModel == null ? null : v -> viewModel.onRetry());
            // The existing-booking option starts at field 1.
            bindOption(viewModel == null ? null : viewModel.getExistingBookingViewModel(), 1,
                    deliveryModeExistingBooking, deliveryModeExistingBookingRadio, deliveryModeExistingBookingDescription);
            // the booking that the food goes to: its film, cinema, date and time
            nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract.ViewModel booking =
                    viewModel != null ? viewModel.getExistingBookingViewModel().getBookingViewModel() : null;
            // Watching the booking in slot 10 means a change it reports sets bit 11 and refreshes
            // the three text views below.
            updateRegistration(10, booking);
            // Title, cinema name and date-and-time each fall back to null text when there is no
            // view model.
            this.mboundView12.setText(booking != null ? booking.getTitle() : null);
            this.mboundView13.setText(booking != null ? booking.getCinemaName() : null);
            this.mboundView14.setText(booking != null ? booking.getDateAndTime() : null);
            // The two remaining options start at fields 2 and 3, so their slots sit between the
            // first option's slots.
            bindOption(viewModel == null ? null : viewModel.getWithoutBookingViewModel(), 2,
                    deliveryModeWithoutBooking, deliveryModeWithoutBookingRadio, deliveryModeWithoutBookingDescription);
            bindOption(viewModel == null ? null : viewModel.getPickupCounterViewModel(), 3,
                    deliveryModePickupCounter, deliveryModePickupCounterRadio, deliveryModePickupCounterDescription);
        }
    }

    /**
     * One delivery option: the row shows while the option does, its radio button is checked while
     * the option is chosen and enabled while it can be chosen, and a tap chooses it. The option's
     * three flags take local fields from the given one on, in steps of three; its title takes the
     * given field plus ten and its description the given field plus thirteen.
     */
    private void bindOption(@Nullable nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel option,
                            int field, View row, android.widget.RadioButton radio, android.widget.TextView description) {
        androidx.databinding.ObservableBoolean visible = option != null ? option.getVisibility() : null;
        androidx.databinding.ObservableBoolean selected = option != null ? option.isSelected() : null;
        androidx.databinding.ObservableBoolean selectable = option != null ? option.isSelectable() : null;
        // With starting fields 1, 2 and 3, the flags take slots 1-3, 4-6 and 7-9 and the texts
        // take 11-13 and 14-16, so with loading in 0 and the booking in 10, each of the 17 slots
        // is used once.
        updateRegistration(field, visible);
        updateRegistration(field + 3, selected);
        updateRegistration(field + 6, selectable);
        // Title and description are watched as well, so a change to either text triggers a rebind
        // even though their values are only read further down.
        updateRegistration(field + 10, option != null ? option.getTitle() : null);
        updateRegistration(field + 13, option != null ? option.getDescription() : null);
        // The row is hidden unless the visible flag is present and true.
        row.setVisibility(visible != null && visible.get() ? View.VISIBLE : View.GONE);
        radio.setText(option != null ? option.getTitle().get() : null);
        // A missing flag counts as false, so with no option the radio button is unchecked and
        // disabled.
        radio.setChecked(selected != null && selected.get());
        radio.setEnabled(selectable != null && selectable.get());
        // The tap is passed to the option view model; whether it becomes selected then shows
        // through its selected flag.
        radio.setOnClickListener(option == null ? null : v -> option.onClick());
        description.setText(option != null ? option.getDescription().get() : null);
    }

    /**
     * -1 sets every bit, so the binding counts as dirty until the constructor's invalidateAll sets
     * it to bit 18 alone.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flags 1-17 (0x2L-0x20000L): observables in local fields 0-16: loading, then the options' visibility,
            selected and selectable flags, then the existing booking option's booking, then the options'
            titles and descriptions
        flag 18 (0x40000L): invalidate all
    flag mapping end*/
}
