/*
 * Models inbox events as a closed family of value types: a new message carrying an InboxMessage,
 * or a direct open identified by a send id. Each subtype rejects a null payload when built.
 * Equality, hashing and text come from that single payload alone, so events with equal payloads
 * compare equal and share a hash bucket.
 */
package unnamed;

public abstract class InboxEvent {
    public static final Companion COMPANION = new Companion(null);

    /**
     * The marker argument is never read; subclasses pass null.
     */
    public InboxEvent(SyntheticDefaultsMarker syntheticDefaultsMarker) {
    }

    public static final class Companion {
        public Companion(SyntheticDefaultsMarker syntheticDefaultsMarker) {
        }
    }

    public static final class NewMessage extends InboxEvent {
        public final InboxMessage message;

        /**
         * Checks throws before assignment if message is null, so equals and hashCode can rely on a
         * non-null value.
         */
        public NewMessage(InboxMessage message) {
            super(null);
            Checks.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NewMessage)) {
                return false;
            }
            if (!Checks.areEqual(this.message, ((NewMessage) obj).message)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public final String toString() {
            return "NewMessage(message=" + this.message + ")";
        }
    }

    public static final class DirectOpen extends InboxEvent {
        public final String sendId;

        public DirectOpen(String sendId) {
            super(null);
            Checks.checkNotNullParameter(sendId, "sendId");
            this.sendId = sendId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DirectOpen)) {
                return false;
            }
            if (!Checks.areEqual(this.sendId, ((DirectOpen) obj).sendId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.sendId.hashCode();
        }

        @Override
        public final String toString() {
            // For send id abc this yields DirectOpen(sendId=abc), with the closing parenthesis
            // appended as a char.
            return StringBuilderFactory.buildWithCharSuffix(new StringBuilder("DirectOpen(sendId="), this.sendId, ')');
        }
    }
}
