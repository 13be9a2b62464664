/*
 * Collects a backend name, payload bytes and a priority, and builds an EncodedEvent once the
 * required ones are set.
 */
package unnamed;

public final class BackendRequestBuilder extends EventContext.Builder {
    public String backendName;
    public byte[] bytes;
    public Priority priority;

    public final EncodedEvent build() {
        // Each absent required field adds its name with a leading space, so with both null the
        // message reads "Missing required properties: backendName priority"; bytes is not checked
        // and may stay null.
        String missing = "";
        if(this.backendName == null) {
            missing = " backendName";
        }

        if(this.priority == null) {
            missing = missing.concat(" priority");
        }

        if(missing.isEmpty()) {
            return new EncodedEvent(this.backendName, this.bytes, this.priority);
        }

        throw new IllegalStateException("Missing required properties:" + missing);
    }

    public final BackendRequestBuilder setPriority(Priority priority) {
        // Null is rejected here, so the error surfaces at the caller rather than later in build.
        if(priority == null) {
            throw new NullPointerException("Null priority");
        }

        this.priority = priority;
        return this;
    }
}
