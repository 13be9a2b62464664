/*
 * Immutable value pairing an event id with a non-null transport context and event, with equality,
 * hashing and text built from all three. equals accepts any PersistedEventBase and compares
 * through its getters, so it can match other implementations.
 */
package unnamed;

public final class PersistedEvent extends PersistedEventBase {
    public final long eventId;
    public final BackendEntryBuilder transportContext;
    public final TransportEvent event;

    public PersistedEvent(long eventId, BackendEntryBuilder transportContext, TransportEvent event) {
        this.eventId = eventId;
        // The checks run after eventId is set but before the other fields, so a null argument
        // stops construction with a NullPointerException naming it.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
    }

    @Override
    public final TransportEvent getEvent() {
        return this.event;
    }

    @Override
    public final long getEventId() {
        return this.eventId;
    }

    @Override
    public final BackendEntryBuilder getTransportContext() {
        return this.transportContext;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Since the test is on the base type, equality with another implementation also depends on
        // that class's equals agreeing.
        if (!(obj instanceof PersistedEventBase)) {
            return false;
        }
        PersistedEventBase persistedEvent = (PersistedEventBase) obj;
        return this.eventId == persistedEvent.getEventId() && this.transportContext.equals(persistedEvent.getTransportContext()) && this.event.equals(persistedEvent.getEvent());
    }

    public final int hashCode() {
        long j = this.eventId;
        // Folds the id to 32 bits (high half xor low half), xors with 1000003, multiplies by
        // 1000003, xors the context hash, multiplies again, then xors the event hash;
        // multiplication binds tighter than xor.
        return (((((int) ((j >>> 32) ^ j)) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
    }

    public final String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
