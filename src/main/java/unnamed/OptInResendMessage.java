/*
 * Supplies a message: on each call, invoke builds a line from the payload and the request through
 * their string forms, and a null one prints as null.
 */
package unnamed;

public final class OptInResendMessage extends LambdaBase implements Invokable {
    final EventData $payload;
    final OptInRequest $request;

    public OptInResendMessage(EventData eventData, OptInRequest request) {
        super(0);
        this.$payload = eventData;
        this.$request = request;
    }

    @Override
    public final String invoke() {
        return "Resending opt-in for contact channel with payload " + this.$payload + " request: " + this.$request;
    }
}
