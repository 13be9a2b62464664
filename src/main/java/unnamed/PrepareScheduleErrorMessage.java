/*
 * Zero-argument invokable that always returns the same fixed error text; one shared INSTANCE is
 * exposed.
 */
package unnamed;

public final class PrepareScheduleErrorMessage extends LambdaBase implements Invokable {
    public static final PrepareScheduleErrorMessage INSTANCE = new PrepareScheduleErrorMessage();

    public PrepareScheduleErrorMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "Failed to prepare schedule data";
    }
}
