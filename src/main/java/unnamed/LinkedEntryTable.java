/*
 * Adds insertion order to ElementCountMap's index-based entry storage by keeping a doubly linked
 * list across entry slots, with firstIndex and lastIndex as its ends. New entries are appended at
 * the tail. Removal moves the last slot into the freed one, so the links of both are rewritten
 * before the base class moves the data. Traversal starts at firstEntryIndex and follows
 * nextEntryIndex, where -1 means no more entries.
 */
package unnamed;

import java.util.Arrays;

public final class LinkedEntryTable extends ElementCountMap {
    // each entry holds the previous index in the high 32 bits and the next index in the low 32 bits; -2 marks an end
    public transient long[] links;
    public transient int firstIndex;
    public transient int lastIndex;

    @Override
    public final void resetEntries() {
        super.resetEntries();
        // -2 at both ends marks an empty list.
        firstIndex = -2;
        lastIndex = -2;
    }

    @Override
    public final int firstEntryIndex() {
        int firstIndex = this.firstIndex;
        return firstIndex == -2 ? -1 : firstIndex;
    }

    @Override
    public final void allocate(int expectedSize) {
        super.allocate(expectedSize);
        firstIndex = -2;
        lastIndex = -2;
        // Unused slots are filled with -1L, which differs from the -2 end marker.
        Arrays.fill(this.links = new long[expectedSize], -1L);
    }

    @Override
    public final void insertEntry(int entryIndex, Object key, int value, int hash) {
        super.insertEntry(entryIndex, key, value, hash);
        // Links the new entry after the current tail, then makes it the tail; on an empty list the
        // first call sets firstIndex instead.
        relink(lastIndex, entryIndex);
        relink(entryIndex, -2);
    }

    @Override
    public final void moveLastEntry(int dstIndex) {
        int srcIndex = entryCount - 1;
        long link = this.links[dstIndex];
        // Unlinks the removed slot by joining its two neighbours.
        relink((int) (link >>> 32), (int) link);
        // When the removed slot is not the last one, the last entry is relinked into dstIndex so
        // its neighbours point at its new slot.
        if (dstIndex < srcIndex) {
            relink((int) (this.links[srcIndex] >>> 32), dstIndex);
            relink(dstIndex, (int) this.links[srcIndex]);
        }
        super.moveLastEntry(dstIndex);
    }

    @Override
    public final int nextEntryIndex(int index) {
        int next = (int) this.links[index];
        return next == -2 ? -1 : next;
    }

    @Override
    public final int adjustIndexAfterRemove(int index, int removedIndex) {
        // The entry that sat at the old last index, now equal to entryCount, has been moved into
        // removedIndex, so iteration continues there.
        return index == entryCount ? removedIndex : index;
    }

    @Override
    public final void resizeEntries(int newCapacity) {
        super.resizeEntries(newCapacity);
        long[] oldLinks = this.links;
        int length = oldLinks.length;
        // Slots added by growth are set to -1L like freshly allocated ones.
        Arrays.fill(this.links = Arrays.copyOf(oldLinks, newCapacity), length, newCapacity, -1L);
    }

    public final void relink(int previous, int next) {
        if (previous == -2) {
            this.firstIndex = next;
        } else {
            long[] links = this.links;
            // Keeps the high 32 bits (previous) and replaces the low 32 bits with next; relink(3,
            // 7) sets slot 3's next to 7 and slot 7's previous to 3.
            links[previous] = links[previous] & ~0xffffffffL | next & 0xffffffffL;
        }
        if (next == -2) {
            this.lastIndex = previous;
        } else {
            long[] links = this.links;
            links[next] = 0xffffffffL & links[next] | (long) previous << 32;
        }
    }

    public LinkedEntryTable(int expectedSize) {
        super(expectedSize);
    }
}
