/*
 * Builder that passes a generated message straight to the base message builder.
 */
package unnamed;

public final class MessageWrapper extends BaseMessageBuilder {
    public MessageWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
