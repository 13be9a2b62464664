/*
 * Supplies a fixed message, returned by invoke(), saying that a contact reset is skipped because
 * contacts are disabled.
 */
package unnamed;

public final class ContactsDisabledMessage extends LambdaBase implements Invokable {
    public static final ContactsDisabledMessage INSTANCE = new ContactsDisabledMessage();

    public ContactsDisabledMessage() {
        super(0);
    }
    @Override
    public final String invoke() {
        return "Contacts is disabled, ignoring contact reset.";
    }
}
