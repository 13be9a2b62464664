package nz.co.garlerex.android.movie.abc.binding;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import nz.co.garlerex.android.movie.abc.R;

import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

/**
 * Binding adapters used by {@link MaterialCalendarView}.
 */
@InverseBindingMethods({@InverseBindingMethod(type = MaterialCalendarView.class,
                                              attribute = "selectedDay",
                                              method = "getSelectedDate")})
public class MaterialCalendarViewBindings {

    /**
     * Sizes the calendar tiles so that seven columns fill the calendar's measured width.
     *
     * @param calendar               The calendar view to adapt
     * @param shouldAdaptCalendarSize A boolean value indicating whether the calendar should be adapted
     */
    @BindingAdapter("adaptToScreen")
    public static void adaptCalendarSize(final MaterialCalendarView calendar, final boolean shouldAdaptCalendarSize) {
        // When adaptToScreen is false the tile sizes set by the layout or library are left
        // unchanged.
        if (!shouldAdaptCalendarSize) {
            return;
        }

        // Integer division of the measured width, so this only gives useful tiles once the view
        // has been measured. For example, 1080 px / 7 = 154 px per column, and the leftover 2 px
        // are not assigned to any tile.
        final int width       = calendar.getMeasuredWidth() / 7;
        final int calendarCellSizeInPixels = calendar.getResources().getDimensionPixelSize(R.dimen.calendar_cell_size);

        calendar.setTileWidth(width);
        // The height comes from a fixed dimension rather than from the width, so tiles are square
        // only when the dimension happens to match the column width.
        calendar.setTileHeight(calendarCellSizeInPixels);
    }

    /**
     * Restricts the dates available in {@link MaterialCalendarView} to a range defined by the minimum
     * and maximum dates supplied.
     * @param calendar  The {@link MaterialCalendarView} to format
     * @param minDate   The minimum date available on the calendar.
     * @param maxDate   The maximum date available on the calendar.
     */
    @BindingAdapter({"minDate", "maxDate"})
    public static void dateRange(final MaterialCalendarView calendar, final CalendarDay minDate, final CalendarDay maxDate){
        // Edit the calendar's state with the new range and apply it
        MaterialCalendarView.State state = calendar.state();
        MaterialCalendarView.StateBuilder stateBuilder = state.edit();
        stateBuilder.setMinimumDate(minDate);
        stateBuilder.setMaximumDate(maxDate);
        stateBuilder.commit();
    }

    // This is the setter half of the two-way "selectedDay" binding; the getter half is the
    // getSelectedDate inverse method declared on the class.
    @BindingAdapter("selectedDay")
    public static void selectedDay(MaterialCalendarView calendar, CalendarDay selectedDay) {
        // != compares references. Passing back the same CalendarDay object the calendar just
        // reported is skipped, but an equal yet distinct CalendarDay still calls setSelectedDate.
        if (selectedDay != calendar.getSelectedDate()) {
            calendar.setSelectedDate(selectedDay);
        }
    }

    /**
     * A setter that is used to listen to events on the MaterialCalendar.  This is used by data binding to
     * create listeners to the calendar.
     *
     * @param calendar The calendar to bind
     * @param onSelectedDayChange Date selection listener
     * @param bindingOnSelectedDayChange Listener for data binding
     */
    @BindingAdapter(value = {"onSelectedDayChange", "selectedDayAttrChanged"}, requireAll = false)
    public static void setListeners(final MaterialCalendarView calendar, OnDateSelectedListener onSelectedDayChange, final InverseBindingListener bindingOnSelectedDayChange) {
        // This replaces any earlier listener on the calendar. One listener serves both attributes,
        // and because requireAll is false, either of them may be null.
        calendar.setOnDateChangedListener(new OnDateSelectedListener() {

            @Override
            public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                if (onSelectedDayChange != null) {
                    onSelectedDayChange.onDateSelected(calendar, calendarDay, b);
                }
                if (bindingOnSelectedDayChange != null) {
                    // Tells data binding the selection changed, so it reads getSelectedDate back
                    // into the bound "selectedDay" value.
                    bindingOnSelectedDayChange.onChange();
                }
            }
        });
    }

}
