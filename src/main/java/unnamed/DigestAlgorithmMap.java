/*
 * Maps each HashType ordinal to a switch case number: SHA1 to 1, SHA256 to 2, SHA512 to 3. Any
 * ordinal not set here stays 0.
 */
package unnamed;

public abstract class DigestAlgorithmMap {
    public static final int[] $SwitchMap$unnamed$HashType = new int[HashType.values().length];

    static {
        try {
            $SwitchMap$unnamed$HashType[HashType.SHA1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$HashType[HashType.SHA256.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$HashType[HashType.SHA512.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
