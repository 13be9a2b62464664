/*
 * Stateless shared converter for PeriodValue objects. It reports a value's period type and copies
 * the value into a writable period. Arguments of any other type fail the casts.
 */
package unnamed;

public final class PeriodHandler extends ConverterBase implements PeriodSource {
    public static final PeriodHandler INSTANCE = new PeriodHandler();

    @Override
    public final PeriodKind periodTypeOf(Object obj) {
        return ((PeriodValue) obj).getPeriodType();
    }

    @Override
    public final void setInto(WritablePeriod target, Object obj, CalendarSystem calendarSystem) {
        // The calendar system is not used; the period is set as given.
        target.setPeriod((PeriodValue) obj);
    }

    @Override
    public final Class supportedType() {
        return PeriodValue.class;
    }
}
