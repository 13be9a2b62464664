/*
 * Wraps a keyset of MAC keys into a KeysetMacWrapper after checking that each MAC key's output
 * prefix matches the prefix recorded on its keyset entry. INSTANCE is the shared wrapper, and
 * getKeyClass and getPrimitiveClass both report MacPrimitive.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class MacKeyManager
implements PrimitiveWrapperSpec {
    public static final Logger LOGGER = Logger.getLogger(MacKeyManager.class.getName());
    public static final byte[] SINGLE_ZERO_BYTE = new byte[]{0};
    public static final MacKeyManager INSTANCE = new MacKeyManager();

    @Override
    public final Class getKeyClass() {
        return MacPrimitive.class;
    }

    @Override
    public final Class getPrimitiveClass() {
        return MacPrimitive.class;
    }

    @Override
    public final Object getPrimitive(MultiTypeHolder2 multiTypeHolder2) throws GeneralSecurityException {
        // Each map value is a list of keyset entries; every list is scanned, and entries whose key
        // is not a MacKey are skipped.
        Iterator iterator = ((ConcurrentHashMap)multiTypeHolder2.fontTypefaces).values().iterator();
        while (iterator.hasNext()) {
            for (KeysetEntry entry : (List<KeysetEntry>)iterator.next()) {
                if (!(entry.key instanceof MacKey)) continue;
                MacKey macKey = (MacKey)entry.key;
                byte[] byArray = entry.outputPrefix;
                // The recorded prefix is copied with Arrays.copyOf before conversion, and a null
                // prefix is passed as null. Any mismatch stops with GeneralSecurityException
                // before a wrapper is built.
                Object object = KeyTypeUrl.copyFrom(byArray == null ? null : Arrays.copyOf(byArray, byArray.length));
                if (object.equals(macKey.getOutputPrefix())) continue;
                throw new GeneralSecurityException("Mac Key with parameters " + macKey.getParameters() + " has wrong output prefix (" + macKey.getOutputPrefix() + ") instead of (" + object + ")");
            }
        }
        return new KeysetMacWrapper(multiTypeHolder2);
    }
}
