/*
 * Builds, on invoke, a failure message naming the ExperimentGroup class as returned through gs4,
 * plus the stored key.
 */
package unnamed;

public final class ParseFailureMessage extends LambdaBase implements Invokable {
    final String key;

    public ParseFailureMessage(String key) {
        super(0);
        this.key = key;
    }

    @Override
    public final String invoke() {
        return "Failed to parse " + gs4.a(ExperimentGroup.class).b() + " from " + this.key;
    }
}
