/*
 * Builds a message about a failed trigger lookup only when invoke is called. invoke takes no
 * arguments and reads the trigger id and the schedule id.
 */
package unnamed;

public final class TriggerLookupFailureMessage extends LambdaBase implements Invokable {
    final String scheduleId;
    final String triggerId;

    public TriggerLookupFailureMessage(String triggerId, String scheduleId) {
        super(0);
        this.triggerId = triggerId;
        this.scheduleId = scheduleId;
    }

    @Override
    public final String invoke() {
        // A null id is printed as the text null by string concatenation.
        return "Failed to get trigger: " + this.triggerId + " for schedule: " + this.scheduleId;
    }
}
