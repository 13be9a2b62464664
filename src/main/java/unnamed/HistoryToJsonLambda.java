/*
 * One-argument function that stores the captured history entry's JSON value into the given data
 * holder and returns that same holder.
 */
package unnamed;

public final class HistoryToJsonLambda extends LambdaBase implements Function1 {
    final HistoryEntry $history;

    public HistoryToJsonLambda(HistoryEntry historyEntry) {
        super(1);
        this.$history = historyEntry;
    }

    @Override
    public Object invoke(Object obj) {
        // Generic entry point; an argument that is not a JsonDataHolder fails the cast.
        return invoke((JsonDataHolder) obj);
    }

    public final JsonDataHolder invoke(JsonDataHolder data) {
        Checks.checkNotNullParameter(data, "data");
        data.value = this.$history.toJsonValue();
        return data;
    }
}
