/*
 * Binds the now-showing film list screen to a NowShowingFilmListDataBindingViewModel. The tree
 * maps to five slots: the root, the cinema and date text views, the calendar and, in slot 4, the
 * included film list binding. Six observables from the model each hold a local field: the
 * calendar-open flag, the cinema names, the date title, the selected date, and the minimum and
 * maximum dates. A change in any of them, or a new model, raises a dirty bit and schedules a
 * rebind. executeBindings then re-reads them all, updates the texts, the calendar and the click
 * listeners, and passes the model on to the film list binding before running it.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds fragment_now_showing_film_list from viewModel.
 */
public class FragmentNowShowingFilmListBindingImpl extends FragmentNowShowingFilmListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 contains the fragment_film_list include, which is bound into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"fragment_film_list"},
            new int[] {4},
            new int[] {R.layout.fragment_film_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selected_cinemas, 1);
        sViewsWithIds.put(R.id.tv_date_picker, 2);
        sViewsWithIds.put(R.id.calendar_view, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNowShowingFilmListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNowShowingFilmListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one for each observable registered in executeBindings.
        super(bindingComponent, root, 6
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[3]
            , (FragmentFilmListBinding) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.containerFilmList);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the invalidate-all bit, 0x80, then also invalidates
                // the film list binding.
                mDirtyFlags = 0x80L;
        }
        containerFilmList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerFilmList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (72 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmListDataBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmListDataBindingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's viewModel property before the rebind is scheduled.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerFilmList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n sets bit 1 << (n + 1), so field 0 (calendar open) gives 0x2 and field 5
        // (maximum date) gives 0x40. Other ids return false.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 2 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 3 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 4 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 5 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        // Read once, so every expression in this pass uses the same model.
        nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmListDataBindingViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            nz.co.garlerex.android.movie.abc.observables.ObservableBoolean calendarOpened = viewModel != null ? viewModel.getCalendarOpened() : null;
            nz.co.garlerex.android.movie.abc.observables.ObservableField<String> selectedCinemaNames = viewModel != null ? viewModel.getSelectedCinemaNames() : null;
            nz.co.garlerex.android.movie.abc.observables.ObservableField<String> selectedDateTitle = viewModel != null ? viewModel.getSelectedDateTitle() : null;
            nz.co.garlerex.android.movie.abc.observables.ObservableField<com.prolificinteractive.materialcalendarview.CalendarDay> selectedDate = viewModel != null ? viewModel.getSelectedDate() : null;
            nz.co.garlerex.android.movie.abc.observables.ObservableField<com.prolificinteractive.materialcalendarview.CalendarDay> minimumDate = viewModel != null ? viewModel.getMinimumDate() : null;
            nz.co.garlerex.android.movie.abc.observables.ObservableField<com.prolificinteractive.materialcalendarview.CalendarDay> maximumDate = viewModel != null ? viewModel.getMaximumDate() : null;
            // updateRegistration attaches the listener for each local field to the current model's
            // observable and drops any from a replaced model. The field numbers here must match
            // the cases in onFieldChange.
            updateRegistration(0, calendarOpened);
            updateRegistration(1, selectedCinemaNames);
            updateRegistration(2, selectedDateTitle);
            updateRegistration(3, selectedDate);
            updateRegistration(4, minimumDate);
            updateRegistration(5, maximumDate);
            // A null model sets both texts to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedCinemas, selectedCinemaNames != null ? selectedCinemaNames.get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDatePicker, selectedDateTitle != null ? selectedDateTitle.get() : null);
            // Hidden with GONE unless calendarOpened is true, so a null model keeps it hidden.
            this.calendarView.setVisibility(calendarOpened != null && calendarOpened.get() ? View.VISIBLE : View.GONE);
            // Both bounds are pushed in one state edit and committed together.
            this.calendarView.state().edit()
                    .setMinimumDate(minimumDate != null ? minimumDate.get() : null)
                    .setMaximumDate(maximumDate != null ? maximumDate.get() : null)
                    .commit();
            this.calendarView.setSelectedDate(selectedDate != null ? selectedDate.get() : null);
            // The callback's selected flag is ignored, so selectDate receives the date however the
            // calendar reports it; the lambda keeps the model read at the start of this pass.
            this.calendarView.setOnDateChangedListener(viewModel == null ? null : (widget, date, selected) -> viewModel.selectDate(date));
            // Clicks on the cinema text and on the date title go to the model; a null model clears
            // both listeners.
            this.selectedCinemas.setOnClickListener(viewModel == null ? null : v -> viewModel.cinemaFilterSelected());
            this.tvDatePicker.setOnClickListener(viewModel == null ? null : v -> viewModel.datePickerSelected());
            // The film list binding gets the same model, null included, and runs right after so it
            // binds that model in this pass.
            this.containerFilmList.setViewModel(viewModel);
        }
        executeBindingsOn(containerFilmList);
    }

    /**
     * All bits start set, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): observable in local field 0
        flag 2 (0x4L): observable in local field 1
        flag 3 (0x8L): observable in local field 2
        flag 4 (0x10L): observable in local field 3
        flag 5 (0x20L): observable in local field 4
        flag 6 (0x40L): observable in local field 5
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
