/*
 * Picks one precomputed curve point from a flat byte table without branching on the requested
 * index, then builds the point through the curve field. Each row holds rowLength bytes of x
 * followed by rowLength bytes of y, read as unsigned big-endian integers, so the table must hold
 * rowCount * 2 * rowLength bytes.
 */
package unnamed;

import java.math.BigInteger;

public final class CurvePointSource extends PointSourceBase {
    public final byte[] table;
    public final CurveField field;
    public final int rowCount;
    public final int rowLength;

    public CurvePointSource(CurveField field, int rowCount, int rowLength, byte[] table) {
        this.field = field;
        this.rowCount = rowCount;
        this.rowLength = rowLength;
        this.table = table;
    }

    @Override // unnamed.PointSourceBase
    public final int getRowCount() {
        return this.rowCount;
    }

    @Override // unnamed.PointSourceBase
    public final CurvePoint computePoint(int hamming_weight) {
        byte[] bArr = new byte[this.rowLength];
        byte[] bArr2 = new byte[this.rowLength];
        int j = 0;
        // Constant-time lookup: the mask is all ones only for the requested row.
        for (int i = 0; i < this.rowCount; i++) {
            // Equal indices give xor 0, and 0 - 1 shifted right by 31 is -1, so the mask is 255;
            // for hamming_weight 2 and i 3 the xor is 1, giving 0 and mask 0.
            int xorEqualsOne = (((hamming_weight ^ i) - 1) >> 31) & 255;
            for (int k = 0; k < this.rowLength; k++) {
                bArr[k] = (byte) (bArr[k] ^ (this.table[j + k] & xorEqualsOne));
                bArr2[k] = (byte) ((this.table[j + this.rowLength + k] & xorEqualsOne) ^ bArr2[k]);
            }
            // Skips both halves of the row; with rowLength 32, row i starts at byte 64 * i.
            j += this.rowLength << 1;
        }
        BigInteger x = new BigInteger(1, bArr);
        BigInteger y = new BigInteger(1, bArr2);
        CurveField curveField = this.field;
        return curveField.createPoint(curveField.fieldElement(x), this.field.fieldElement(y));
    }
}
