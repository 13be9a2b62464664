/*
 * Holds items with start and end bounds and a reversed flag, all stored exactly as given without
 * checks.
 */
package unnamed;

public final class SlicedRange extends SlicedBase {
    public final boolean reversed;
    public final int start, end;

    public SlicedRange(Source typeRef, Item[] items, boolean reversed, int start, int end) {
        super(typeRef, items);
        this.reversed = reversed;
        this.start = start;
        this.end = end;
    }
}
