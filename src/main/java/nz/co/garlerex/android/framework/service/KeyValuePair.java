package nz.co.garlerex.android.framework.service;

/**
 * One named value of a payment exchange, as the service sends and reads it.
 */
public class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
