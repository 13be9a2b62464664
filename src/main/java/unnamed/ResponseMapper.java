/*
 * Turns a response body into a result in two steps. It decodes the body with the stored decoding
 * strategy and the json setting of the client's configuration, then passes the decoded value to
 * the stored mapper. The two-argument invoke only casts its arguments for the typed overload.
 */
package unnamed;

public final class ResponseMapper extends LambdaBase implements ib2 {
    final com.okta.authfoundation.client.k client;
    final DecodingStrategy deserializationStrategy;
    final ua2 responseMapper;

    public ResponseMapper(com.okta.authfoundation.client.k $receiver, DecodingStrategy $deserializationStrategy, ua2 $responseMapper) {
        super(2);
        this.client = $receiver;
        this.deserializationStrategy = $deserializationStrategy;
        this.responseMapper = $responseMapper;
    }

    @Override
    public Object invoke(Object receiver, Object body) {
        return invoke((ClientConfiguration) receiver, (sb0) body);
    }

    public final Object invoke(ClientConfiguration $this$internalPerformRequest, sb0 responseBody) {
        Checks.checkNotNullParameter($this$internalPerformRequest, "$this$internalPerformRequest");
        Checks.checkNotNullParameter(responseBody, "responseBody");
        // The configuration is taken from the stored client, not from the receiver argument, which
        // is only null-checked.
        ClientConfiguration configuration = this.client.a;
        DecodingStrategy strategy = this.deserializationStrategy;
        Object decoded = JsonDecoding.decode(configuration.json, strategy, responseBody);
        Object result = this.responseMapper.invoke(decoded);
        return result;
    }
}
