/*
 * Sets the notification key of an outgoing event payload from the push data store. This happens
 * only when privacyManager.d returns true for the single feature d_3; otherwise the payload passes
 * through untouched.
 */
package unnamed;

public final class PushPayloadEnricher implements PayloadEnricher {

    public final PushDataSource dataSource;
    public final com.urbanairship.d privacyManager;

    public PushPayloadEnricher(PushDataSource dataSource, com.urbanairship.d privacyManager) {
        this.dataSource = dataSource;
        this.privacyManager = privacyManager;
    }

    @Override
    public final EventPayload enrich(EventPayload message) {
        com.urbanairship.d.b[] features = {com.urbanairship.d.b.d_3};
        if (privacyManager.d(features)) {
            String notificationKey = dataSource.store.getNotificationKey();
            // an empty key is stored as null
            message.notificationKey = TextChecks.isEmpty(notificationKey) ? null : notificationKey;
        }
        // The same message object is modified in place and returned; no copy is made.
        return message;
    }

}
