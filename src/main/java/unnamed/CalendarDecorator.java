/*
 * Pairs a test on a calendar day with a decoration for matching day views.
 */
package unnamed;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface CalendarDecorator
{
	boolean shouldDecorate(CalendarDay day);

	void decorate(DayFacade view);
}
