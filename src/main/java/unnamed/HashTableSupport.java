/*
 * Helpers for a compact chained hash table whose bucket array uses the narrowest element type that
 * fits. Each nextLinks value packs the next 1-based entry in the bits under mask and the key
 * hash's upper bits above it, so findEntry can reject most entries without calling equals.
 */
package unnamed;

public abstract class HashTableSupport {
    public static Object createTable(int maxLength) {
        boolean z = false;
        // A power of two between 2 and 2^30 is required so that hash & (size - 1) selects a
        // bucket.
        if (maxLength >= 2 && maxLength <= 1073741824 && Integer.highestOneBit(maxLength) == maxLength) {
            z = true;
        }

        if (!z) {
            throw new IllegalArgumentException(UrlBuilder.concatNumber(maxLength, "must be power of 2 between 2^1 and 2^30: "));
        }

        // Up to 256 slots use byte[] and up to 65536 use short[]. readEntry masks these to read
        // them unsigned, so a stored byte -1 reads as 255.
        if (maxLength <= 256) {
            return new byte[maxLength];
        } else if (maxLength <= 65536) {
            return new short[maxLength];
        } else {
            return new int[maxLength];
        }
    }

    public static int readEntry(int entryIndex, Object table) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[entryIndex] & 255;
        } else if (table instanceof short[]) {
            return ((short[]) table)[entryIndex] & 65535;
        } else {
            return ((int[]) table)[entryIndex];
        }
    }

    public static void writeEntry(Object table, int entryIndex, int value) {
        if (table instanceof byte[]) {
            ((byte[]) table)[entryIndex] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[entryIndex] = (short) value;
        } else {
            ((int[]) table)[entryIndex] = value;
        }
    }

    public static int minimumTableSize(int entryCount) {
        return Math.max(4, HashHelper.tableSize(entryCount + 1, 1.0d));
    }

    public static int maskedMerge(int packedValue, int value, int mask) {
        // Keeps packedValue's bits outside mask and takes value's bits inside it: with mask 0x0F,
        // 0xA5 merged with 0x03 gives 0xA3.
        return (packedValue & (~mask)) | (value & mask);
    }

    // Entries are stored 1-based; 0 marks an empty bucket or the end of a chain.
    public static int findEntry(Object key, Object value, int mask, Object table, int[] nextLinks, Object[] keySlots, Object[] valueSlots) {
        int keyHash = HashHelper.hashOf(key);
        int index = keyHash & mask;
        int entryIndex = readEntry(index, table);

        if (entryIndex == 0) {
            return -1;
        }

        int hashMask = ~mask;
        int maskedHash = keyHash & hashMask;
        int previous = -1;

        do {
            int entry = entryIndex - 1;
            int link = nextLinks[entry];

            // Hash bits above mask are compared first. When valueSlots is null, a matching key
            // alone is enough.
            if ((link & hashMask) == maskedHash &&
                    EqualityHelper.equal(key, keySlots[entry]) &&
                    (valueSlots == null || EqualityHelper.equal(value, valueSlots[entry]))) {

                // A match is unlinked by pointing the bucket, or the previous entry's link, past
                // it, and its 0-based index is returned.
                if (previous == -1) {
                    writeEntry(table, index, link & mask);
                } else {
                    nextLinks[previous] = maskedMerge(nextLinks[previous], link & mask, mask);
                }

                return entry;
            }

            entryIndex = link & mask;
            if (entryIndex == 0) {
                return -1;
            }
            previous = entry;
        } while (true);
    }

    public static int entryCapacity(int tableSize) {
        // Small tables allow four entries per bucket plus one, larger ones two: 16 gives 68, 64
        // gives 130.
        return (tableSize + 1) * (tableSize < 32 ? 4 : 2);
    }
}
