/*
 * MAC built over a set of keys. computeMac uses the entry in primitiveSet.typefaceCache and puts
 * that entry's prefix in front of the tag. verifyMac splits a 5-byte prefix off the tag and tries
 * every key with that prefix. It then tries every RAW key with the whole tag and fails only if
 * none verify. For LEGACY entries, the data gets MacKeyManager.SINGLE_ZERO_BYTE appended before
 * the MAC is computed or checked.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

public final class KeysetMacWrapper implements MessageAuthenticator {
    public final MonitoringHandle computeMonitor;
    public final MultiTypeHolder2 primitiveSet;
    public final MonitoringHandle verifyMonitor;

    public KeysetMacWrapper(MultiTypeHolder2 primitiveSet) {
        MonitoringHandle monitoringHandle;
        this.primitiveSet = primitiveSet;
        // Both branches leave the two monitors as NO_OP_MONITOR. The non-empty branch also looks
        // up a client, using the default if none is set, and registers the set.
        if (((KeysetAnnotations) primitiveSet.context).map.isEmpty()) {
            this.computeMonitor = MonitoringRegistry.NO_OP_MONITOR;
            monitoringHandle = MonitoringRegistry.NO_OP_MONITOR;
        } else {
            MonitoringClient monitoringClient = (MonitoringClient) MonitoringClientRegistry.holder.reference.get();
            if (monitoringClient == null) {
                monitoringClient = MonitoringClientRegistry.defaultClient;
            }
            MonitoringRegistry.register(primitiveSet);
            monitoringClient.getClass();
            this.computeMonitor = MonitoringRegistry.NO_OP_MONITOR;
            monitoringHandle = MonitoringRegistry.NO_OP_MONITOR;
        }
        this.verifyMonitor = monitoringHandle;
    }

    @Override
    public final byte[] computeMac(byte[] bArr) throws GeneralSecurityException {
        MonitoringHandle monitoringHandle = this.computeMonitor;
        MultiTypeHolder2 primitiveSet = this.primitiveSet;
        if (((KeyEntry) primitiveSet.typefaceCache).outputPrefixType.equals(OutputPrefixType.LEGACY)) {
            // bArr is replaced, so it is the extended data that gets MACed for LEGACY keys.
            bArr = Bytes.concat(bArr, MacKeyManager.SINGLE_ZERO_BYTE);
        }
        try {
            byte[] bArr2 = ((KeyEntry) primitiveSet.typefaceCache).prefix;
            if (bArr2 == null) {
                bArr2 = null;
            } else {
                // The entry's prefix is copied before it is concatenated with the MAC.
                bArr2 = Arrays.copyOf(bArr2, bArr2.length);
            }
            byte[] concat = Bytes.concat(bArr2, ((MessageAuthenticator) ((KeyEntry) primitiveSet.typefaceCache).primitive).computeMac(bArr));
            int keyId = ((KeyEntry) primitiveSet.typefaceCache).keyId;
            int length = bArr.length;
            monitoringHandle.getClass();
            return concat;
        } catch (GeneralSecurityException e) {
            monitoringHandle.getClass();
            throw e;
        }
    }

    @Override
    public final void verifyMac(byte[] bArr, byte[] bArr2) throws GeneralSecurityException {
        int length = bArr.length;
        MonitoringHandle monitoringHandle = this.verifyMonitor;
        // A tag of 5 bytes or fewer has no MAC bytes after the prefix. A 25-byte tag, for example,
        // splits into a 5-byte prefix and a 20-byte MAC.
        if (length <= 5) {
            monitoringHandle.getClass();
            throw new GeneralSecurityException("tag too short");
        }
        byte[] copyOf = Arrays.copyOf(bArr, 5);
        byte[] copyOfRange = Arrays.copyOfRange(bArr, 5, bArr.length);
        MultiTypeHolder2 primitiveSet = this.primitiveSet;
        // Every key whose prefix matches is tried in turn, and the first to verify ends the call.
        for (KeyEntry keyEntry : (List<KeyEntry>) primitiveSet.getCachedList(copyOf)) {
            byte[] data;
            if (keyEntry.outputPrefixType.equals(OutputPrefixType.LEGACY)) {
                data = Bytes.concat(bArr2, MacKeyManager.SINGLE_ZERO_BYTE);
            } else {
                data = bArr2;
            }
            try {
                ((MessageAuthenticator) keyEntry.primitive).verifyMac(copyOfRange, data);
                int length2 = data.length;
                monitoringHandle.getClass();
                return;
            } catch (GeneralSecurityException e) {
                // A prefix match that fails is logged, and the search moves on.
                MacKeyManager.LOGGER.info("tag prefix matches a key, but cannot verify: " + e);
            }
        }
        // RAW keys carry no prefix, so they are given the whole tag and the data without the
        // LEGACY byte.
        for (KeyEntry keyEntry : (List<KeyEntry>) primitiveSet.getCachedList(KeyPrefixes.RAW)) {
            try {
                ((MessageAuthenticator) keyEntry.primitive).verifyMac(bArr, bArr2);
                int length3 = bArr2.length;
                monitoringHandle.getClass();
                return;
            } catch (GeneralSecurityException ignored) {
            }
        }
        monitoringHandle.getClass();
        // Reached only when no prefixed or RAW key verifies the tag.
        throw new GeneralSecurityException("invalid MAC");
    }
}
