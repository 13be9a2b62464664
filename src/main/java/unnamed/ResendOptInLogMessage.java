/*
 * A deferred log message. invoke concatenates the payload and result text at call time, so their
 * string forms are built only when the message is requested.
 */
package unnamed;

public final class ResendOptInLogMessage extends LambdaBase implements Invokable {
    final EventData payload;
    final RequestResult result;

    public ResendOptInLogMessage(EventData eventData, RequestResult requestResult) {
        super(0);
        this.payload = eventData;
        this.result = requestResult;
    }

    @Override
    public final String invoke() {
        return "Resending opt-in for contact channel with payload " + this.payload + " result: " + this.result;
    }
}
