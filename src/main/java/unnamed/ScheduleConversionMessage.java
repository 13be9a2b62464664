/*
 * A stateless shared message producer. invoke returns fixed text reporting that a schedule could
 * not be converted.
 */
package unnamed;

public final class ScheduleConversionMessage extends LambdaBase implements Invokable {
    public static final ScheduleConversionMessage INSTANCE = new ScheduleConversionMessage();

    public ScheduleConversionMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "Failed to convert schedule.";
    }
}
