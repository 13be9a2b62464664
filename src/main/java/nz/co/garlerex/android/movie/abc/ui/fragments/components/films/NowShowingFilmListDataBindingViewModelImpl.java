/*
 * Extends the shared film list binding with calendar and cinema filter state for the now-showing
 * screen. Picker, filter and date actions are forwarded to NowShowingFilmsViewModel.
 * refreshCalendarDateRange bounds the calendar from today to three months ahead and moves a past
 * selected day up to today.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;

import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

public final class NowShowingFilmListDataBindingViewModelImpl extends FilmListDataBindingViewModelImpl implements NowShowingFilmListDataBindingViewModel {

    private final NowShowingFilmsViewModel viewModel;

    private final ObservableBoolean calendarOpened;

    private final ObservableField<CalendarDay> selectedDate;

    private final ObservableField<String> selectedDateTitle;

    private final ObservableField<String> selectedCinemaNames;

    private final ObservableField<CalendarDay> maximumDate;

    private final ObservableField<CalendarDay> minimumDate;

    public NowShowingFilmListDataBindingViewModelImpl(NowShowingFilmsViewModel viewModel) {
        super(viewModel);
        this.viewModel = viewModel;
        this.calendarOpened = new ObservableBoolean(false);
        this.selectedDate = new ObservableField<>();
        this.selectedDateTitle = new ObservableField<>();
        this.selectedCinemaNames = new ObservableField<>();
        this.maximumDate = new ObservableField<>();
        this.minimumDate = new ObservableField<>();
        // Must run after every field is created, because it reads and writes the date fields
        // through their getters.
        this.refreshCalendarDateRange();
    }

    @Override
    public ObservableBoolean getCalendarOpened() {
        return this.calendarOpened;
    }

    @Override
    public ObservableField<CalendarDay> getSelectedDate() {
        return this.selectedDate;
    }

    @Override
    public ObservableField<String> getSelectedDateTitle() {
        return this.selectedDateTitle;
    }

    @Override
    public ObservableField<String> getSelectedCinemaNames() {
        return this.selectedCinemaNames;
    }

    @Override
    public ObservableField<CalendarDay> getMaximumDate() {
        return this.maximumDate;
    }

    @Override
    public ObservableField<CalendarDay> getMinimumDate() {
        return this.minimumDate;
    }

    @Override
    public void datePickerSelected() {
        this.viewModel.datePickerSelected();
    }

    @Override
    public void cinemaFilterSelected() {
        this.viewModel.cinemaFilterSelected();
    }

    @Override
    public void selectDate(CalendarDay day) {
        // The chosen day goes to the view model; this call does not update selectedDate here.
        this.viewModel.selectDate(day);
    }

    @Override
    public void refreshCalendarDateRange() {
        NowShowingFilmsViewModel.Companion companion = NowShowingFilmsViewModel.Companion;
        this.getMinimumDate().set(companion.getTODAY());
        // The selectable range ends three months from now
        Calendar maxCalendar = Calendar.getInstance();
        // The maximum is worked out from the current time on each call, so it moves forward as
        // days pass.
        maxCalendar.add(2, 3);
        this.getMaximumDate().set(CalendarDay.from(maxCalendar));
        CalendarDay it = this.getSelectedDate().get();
        // A null selection is left unset. A selected day before today, for example yesterday, is
        // moved up to today, while a day beyond the new maximum is kept.
        if(it != null && it.isBefore(companion.getTODAY())) {
            this.getSelectedDate().set(companion.getTODAY());
        }

    }
}
