/*
 * Provides a fixed, read-only lookup from each key purpose to the set of key operations allowed
 * for it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class AlgorithmUsageMap {
    /**
     * Signature keys allow sign and verify; encryption keys allow encrypt, decrypt, wrap and
     * unwrap; get returns null for any other purpose.
     */
    public static final Map ALGORITHM_USAGES;

    static {
        HashMap map = new HashMap<>();
        map.put(KeyPurpose.SIGNATURE, new HashSet<>(Arrays.asList(new KeyOperationKind[] {KeyOperationKind.SIGN, KeyOperationKind.VERIFY})));
        map.put(KeyPurpose.ENCRYPTION, new HashSet<>(Arrays.asList(new KeyOperationKind[] {KeyOperationKind.ENCRYPT, KeyOperationKind.DECRYPT, KeyOperationKind.WRAP_KEY, KeyOperationKind.UNWRAP_KEY})));
        // The wrapper makes put and remove on the outer map throw UnsupportedOperationException.
        ALGORITHM_USAGES = Collections.unmodifiableMap(map);
    }
}
