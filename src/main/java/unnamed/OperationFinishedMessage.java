/*
 * Builds the log line "Operation <name> finished" only when invoked; until then it keeps just the
 * name.
 */
package unnamed;

public final class OperationFinishedMessage extends LambdaBase implements Invokable {
    final String name;

    public OperationFinishedMessage(String name) {
        super(0);
        this.name = name;
    }

    @Override
    public final String invoke() {
        return StringBuilders.appendAndBuild(new StringBuilder("Operation "), this.name, " finished");
    }
}
