/*
 * Single-constant enum whose getValue returns the key string it was built with.
 */
package unnamed;

public enum IapParameter {

    IAPParameters("iap_parameters");

    private final String value;

    IapParameter(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
