/*
 * Holds a service name and an optional parameter object and reports the name as the service name.
 * The length and purpose passed to the constructors are accepted but not stored.
 */
package unnamed;

public final class KeyedParams implements ServiceProperties {

    public String name;

    public Object param;

    public KeyedParams() {
    }

    public KeyedParams(String keyName, int length) {
        // Uses null params and ServicePurpose.ANY.
        this(keyName, length, null, ServicePurpose.ANY);
    }

    public KeyedParams(String keyName, int length, Object params, ServicePurpose purpose) {
        this.name = keyName;
        this.param = params;

        // The fields are already set, but this exception discards the object when a ServicePurpose
        // is passed as params.
        if (params instanceof ServicePurpose) {
            throw new IllegalArgumentException("params should not be CryptoServicePurpose");
        }
    }

    @Override
    public final String getServiceName() {
        return name;
    }
}
