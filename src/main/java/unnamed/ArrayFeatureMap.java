/*
 * Appends string/Feature pairs to one flat array, keeping a key at slot 2n and its value at slot
 * 2n+1, and grows the array when the next pair would not fit.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

public final class ArrayFeatureMap {
    public FeatureMapListener listener;
    /**
     * Starts with 8 slots, which hold 4 pairs.
     */
    public Object[] entries = new Object[8];
    public int size = 0;

    // Keys and values are stored in consecutive slots of the entries array.
    public final void put(String str, Feature feature) {
        int i = this.size + 1;
        int length = this.entries.length;
        // Slots needed for size+1 pairs; when the int overflows the result turns negative, which
        // the check below rejects.
        int required = i + i;
        if (required > length) {
            if (required < 0) {
                throw new AssertionError("cannot store more than MAX_VALUE elements");
            }
            // The array grows by about 1.5 times plus one, e.g. 8 slots and a 5th pair (10 needed)
            // give 13. If that is still short, it rounds up to a power of two: 20 needed gives 19,
            // then 16, then 32.
            int i2 = length + (length >> 1) + 1;
            if (i2 < required) {
                required--;
                int highestOneBit = Integer.highestOneBit(required);
                i2 = highestOneBit + highestOneBit;
            }
            // A negative size from overflow is clamped to Integer.MAX_VALUE.
            this.entries = Arrays.copyOf(this.entries, i2 < 0 ? Integer.MAX_VALUE : i2);
        }
        Object[] objArr = this.entries;
        int i6 = this.size;
        objArr[i6 + i6] = str;
        objArr[i6 + i6 + 1] = feature;
        this.size = i6 + 1;
    }
}
