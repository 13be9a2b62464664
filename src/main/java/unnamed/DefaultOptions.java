/*
 * BaseLoyaltyViewModel subclass with a shared DEFAULT instance built from a null ConfigHolder3.
 */
package unnamed;

public final class DefaultOptions
extends BaseLoyaltyViewModel {
    public static final DefaultOptions DEFAULT = new DefaultOptions(null);

    public DefaultOptions(ConfigHolder3 configHolder3) {
        super(configHolder3);
    }
}
