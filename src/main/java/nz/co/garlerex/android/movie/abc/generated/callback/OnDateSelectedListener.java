/*
 * Adapts the calendar library's date-selected callback to a single Listener method that also
 * receives an integer source id fixed at construction. This lets one Listener tell several
 * calendar widgets apart. onDateSelected forwards the widget, the date and the selected flag
 * unchanged, together with that id.
 */
package nz.co.garlerex.android.movie.abc.generated.callback;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

// verify that order of methods in this generated class match order of methods in interface
public final class OnDateSelectedListener implements com.prolificinteractive.materialcalendarview.OnDateSelectedListener {
    final Listener mListener; final int mSourceId;
    public interface Listener {
        void _internalCallbackOnDateSelected(int sourceId , com.prolificinteractive.materialcalendarview.MaterialCalendarView widget, com.prolificinteractive.materialcalendarview.CalendarDay date, boolean selected);
    }
    public OnDateSelectedListener(Listener listener, int sourceId) {
        mListener = listener;  mSourceId = sourceId;
    }
    @Override
    public void onDateSelected(com.prolificinteractive.materialcalendarview.MaterialCalendarView widget, com.prolificinteractive.materialcalendarview.CalendarDay date, boolean selected) {
        mListener._internalCallbackOnDateSelected(mSourceId , widget, date, selected);
    }
}
