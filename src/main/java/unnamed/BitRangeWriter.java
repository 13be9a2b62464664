/*
 * Writes the slice array[start .. start+length-1] into a BitArray as 5-bit header fields followed
 * by one 8-bit field per byte; toString prints the inclusive range, e.g. start 5 and length 3
 * gives <5::7>.
 */
package unnamed;

public final class BitRangeWriter extends EncodingToken
{
    public final short length;
    public final short start;
    
    public BitRangeWriter(final EncodingToken previous, final int n, final int n2) {
        super(previous);
        this.start = (short)n;
        this.length = (short)n2;
    }
    
    @Override
    public final void encodeBody(final BitArray bitArray, final byte[] array) {
        for (int i = 0; i < this.length; ++i) {
            // Headers are written at i 0, and again at i 31 when length is 32..62: length 40
            // writes 31,31, bytes 0-30, then 31,9, bytes 31-39; length 100 writes 31 and 69 in 16
            // bits only once.
            if (i == 0 || (i == 31 && this.length <= 62)) {
                bitArray.appendBits(31, 5);
                final short length = this.length;
                if (length > 62) {
                    bitArray.appendBits(length - 31, 16);
                }
                else if (i == 0) {
                    bitArray.appendBits(Math.min((int)length, 31), 5);
                }
                else {
                    bitArray.appendBits(length - 31, 5);
                }
            }
            bitArray.appendBits(array[this.start + i], 8);
        }
    }
    
    @Override
    public final String toString() {
        return "<" + this.start + "::" + (this.start + this.length - 1) + '>';
    }
}
