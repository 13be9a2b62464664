/*
 * Holds the first three elements of an array; a shorter array throws
 * ArrayIndexOutOfBoundsException, extra elements are ignored.
 */
package unnamed;

public final class TripleHolder {

    public final HeldValue first;

    public final HeldValue second;

    public final HeldValue third;

    public TripleHolder(HeldValue[] trio) {
        this.first = trio[0];
        this.second = trio[1];
        this.third = trio[2];
    }
}
