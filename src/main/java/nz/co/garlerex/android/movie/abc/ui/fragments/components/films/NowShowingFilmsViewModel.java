/*
 * Extends the film list contract for the now-showing screen with a cinema filter, a date picker,
 * selected-date and cinema-name streams, and in-app messages that can be closed. Its Companion
 * supplies the day used as today for the calendar bounds.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.InAppMessage;

import com.prolificinteractive.materialcalendarview.CalendarUtils;
import io.reactivex.Observable;

public interface NowShowingFilmsViewModel extends FilmListViewModel {

    /**
     * Points to the single Companion instance, so callers can reach getTODAY through the
     * interface.
     */
    NowShowingFilmsViewModel.Companion Companion = NowShowingFilmsViewModel.Companion.$$INSTANCE;
    int RANGE_MONTHS = 3;

    void cinemaFilterSelected();

    void datePickerSelected();

    Observable<String> getSelectedCinemaNames();

    Observable<CalendarDay> getSelectedDate();

    Observable<String> getSelectedDateTitle();

    Observable<List<InAppMessage>> getMessages();

    void inAppMessageCloseButtonSelected(InAppMessage message);

    void selectDate(CalendarDay day);

   public static final class Companion {

        /**
         * Same value as the interface's RANGE_MONTHS.
         */
        public static final int RANGE_MONTHS = 3;

        static final NowShowingFilmsViewModel.Companion $$INSTANCE = new NowShowingFilmsViewModel.Companion();

        private Companion() {
        }

        /**
         * Builds a new value from CalendarUtils.getInstance() on every call and is never cached.
         */
        public final CalendarDay getTODAY() {
            CalendarDay today = CalendarDay.from(CalendarUtils.getInstance());
            return today;
        }
   }
}
