/*
 * Log message supplier that captures a CreationResult and builds "Creating channel finished with
 * result: ..." only when invoke is called, so the string is never built if nobody asks for it.
 */
package unnamed;

public final class ChannelCreationLog extends LambdaBase implements Invokable {
    final /* synthetic */ CreationResult $result;

    public ChannelCreationLog(CreationResult result) {
        super(0);
        this.$result = result;
    }

    @Override
    public final String invoke() {
        return "Creating channel finished with result: " + this.$result;
    }
}
