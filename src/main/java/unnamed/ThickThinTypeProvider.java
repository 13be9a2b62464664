/*
 * Supplies log entries whose tracking type is thick or thin according to the flag, with details
 * that carry the given source.
 */
package unnamed;

public final class ThickThinTypeProvider implements LogEntrySupplier {

    public final boolean thick;
    public final SourceInfo source;

    public ThickThinTypeProvider(boolean thick, SourceInfo source) {
        this.thick = thick;
        this.source = source;
    }


    @Override
    public final LogEntryWriter createLogEntry() {
        LogEventBuilder response = new LogEventBuilder();
        // The flag alone picks the type; the same source is attached either way.
        response.type = thick ? TrackingType.TYPE_THICK : TrackingType.TYPE_THIN;

        DetailsBuilder sender = new DetailsBuilder();
        sender.source = source;

        response.details = new EventDetails(sender);
        return new LogEntryWriter(response, 0);

    }
}
