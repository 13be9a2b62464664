/*
 * Builds a status message naming the source on demand; a null source prints as "null".
 */
package unnamed;

public final class WaitingForRemoteData extends LambdaBase implements Invokable {
    final FieldType2 source;

    public WaitingForRemoteData(FieldType2 source) {
        super(0);
        this.source = source;
    }

    @Override
    public final String invoke() {
        return "Waiting for remote data to refresh " + this.source;
    }

}
