/*
 * Exposes the push manager passed at construction through the PushComponent type.
 */
package unnamed;

public final class PushProviderHolder implements PushComponent {
    public final com.urbanairship.push.a pushManager;

    public PushProviderHolder(com.urbanairship.push.a pushManager) {
        this.pushManager = pushManager;
    }
}
