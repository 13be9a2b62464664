/*
 * Adds the now showing screen's state to the film list's binding state: the chosen day and its
 * title text, the earliest and latest days the calendar offers, whether the calendar is open and
 * the selected cinema names. It also adds the actions that open the calendar or cinema picker,
 * pick a day and recompute the day range.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * The now showing list's binding state: the film list's plus the date calendar and the selected
 * cinemas.
 */
public interface NowShowingFilmListDataBindingViewModel extends FilmListDataBindingViewModel {

    ObservableBoolean getCalendarOpened();

    ObservableField<CalendarDay> getSelectedDate();

    ObservableField<String> getSelectedDateTitle();

    ObservableField<String> getSelectedCinemaNames();

    ObservableField<CalendarDay> getMaximumDate();

    ObservableField<CalendarDay> getMinimumDate();

    void datePickerSelected();

    void cinemaFilterSelected();

    void selectDate(CalendarDay day);

    void refreshCalendarDateRange();
}
