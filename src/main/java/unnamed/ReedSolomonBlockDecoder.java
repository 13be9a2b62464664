/*
 * Corrects one block of bytes in place with a Reed-Solomon corrector over a fixed field. The block
 * is treated either as a single codeword or as one of two interleaved halves.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class ReedSolomonBlockDecoder {
    public final ReedSolomonCorrector decoder = new ReedSolomonCorrector(FieldConstants.field);

    public final void decode(byte[] bytes, int offset, int dataBytes, int ecBytes, int lane) throws ChecksumException {
        // Lane 0 uses every byte. Lane 1 takes even positions and lane 2 odd ones, halving the
        // counts. For example, 10 data and 6 EC bytes in lane 2 give 8 codewords from positions 1,
        // 3 … 15, with 3 EC codewords.
        int codewords = (dataBytes + ecBytes) / (lane == 0 ? 1 : 2);
        int[] codewordsInts = new int[codewords];
        for (int i = 0; i < dataBytes + ecBytes; i++) {
            if (lane == 0 || i % 2 == lane - 1) {
                codewordsInts[i / (lane == 0 ? 1 : 2)] = bytes[i + offset] & 255;
            }
        }
        try {
            this.decoder.decode(ecBytes / (lane == 0 ? 1 : 2), codewordsInts);
            // Only data positions are written back, and the corrected EC symbols are dropped.
            for (int i2 = 0; i2 < dataBytes; i2++) {
                if (lane == 0 || i2 % 2 == lane - 1) {
                    bytes[i2 + offset] = (byte) codewordsInts[i2 / (lane == 0 ? 1 : 2)];
                }
            }
        } catch (ReedSolomonException e) {
            // A correction failure surfaces as zxing's ChecksumException instead of the
            // Reed-Solomon exception.
            ChecksumException ex = ChecksumException.getChecksumInstance();
            throw ex;
        }
    }
}
