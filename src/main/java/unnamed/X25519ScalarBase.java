/*
 * Computes the public key for the 32-byte scalar k and writes the encoded result into r. The
 * scalar is clamped on a copy, then multiplied by a fixed base point of the Edwards form of the
 * curve with a signed 4-bit comb. The comb uses eight columns of eight entries in
 * CurveConstants.PRECOMPUTED_TABLE, which the first caller builds under CurveConstants.LOCK
 * together with PRECOMP_A and PRECOMP_B. Each lookup scans all candidates with masks, so memory
 * access does not depend on the scalar. The final point is checked against the curve equation, and
 * its y and z are combined into one field value using a single inversion.
 */
package unnamed;

public abstract class X25519ScalarBase {

    public static void computePublicKey(byte[] k, byte[] r) {
        int[] numerator = new int[10];
        int[] denominator = new int[10];
        // clamp the scalar
        byte[] k2 = new byte[32];
        // Clamping works on a copy, leaving k unchanged; k needs at least 32 bytes or arraycopy
        // throws.
        System.arraycopy(k, 0, k2, 0, 32);
        // The low three bits are cleared, and the last byte gets bit 7 cleared and bit 6 set, so
        // 0xFF becomes 0x7F and 0x00 becomes 0x40.
        k2[0] = (byte) (k2[0] & 248);
        k2[31] = (byte) ((k2[31] & Byte.MAX_VALUE) | 64);
        ProjectivePoint2 point = new ProjectivePoint2(4);
        // Only PRECOMPUTED_TABLE is tested, and it is assigned after PRECOMP_A and PRECOMP_B, so
        // testing inside the lock lets only the first thread build all three.
        synchronized (CurveConstants.LOCK) {
            // the shared tables are built once, on first use
            if (CurveConstants.PRECOMPUTED_TABLE == null) {
                // Points 0–15 and 16–31 step from two base points, and 32–95 are the comb entries
                // in eight blocks of eight.
                MultiPurposeCallback[] points = new MultiPurposeCallback[96];
                ScalarWorkspace scalarWorkspace = new ScalarWorkspace(0);
                scalarWorkspace.tmpX = new int[10];
                scalarWorkspace.tmpY = new int[10];
                int[] firstX = new int[10];
                int[] firstY = new int[10];
                int[] base_x = CurveConstants.BASE_X;
                FieldMath.copy(base_x, 0, firstX, 0);
                int[] base_y = CurveConstants.BASE_Y;
                FieldMath.copy(base_y, 0, firstY, 0);
                MultiPurposeCallback first = new MultiPurposeCallback(12);
                points[0] = first;
                FieldMath.copy(firstX, 0, (int[]) first.slotB, 0);
                FieldMath.copy(firstY, 0, (int[]) first.slotC, 0);
                FieldMath.setOne((int[]) first.slotD);
                FieldMath.multiply(firstX, firstY, (int[]) first.slotE);
                MultiPurposeCallback firstDoubled = new MultiPurposeCallback(12);
                MultiPurposeCallback firstStart = points[0];
                // Adding the start to itself gives twice the base, so the loop yields the base
                // times 1, 3, 5, …, 31.
                CurveConstants.pointAdd(firstStart, firstStart, firstDoubled, scalarWorkspace);
                for (int i = 1; i < 16; i++) {
                    MultiPurposeCallback previous = points[i - 1];
                    MultiPurposeCallback next = new MultiPurposeCallback(12);
                    points[i] = next;
                    CurveConstants.pointAdd(previous, firstDoubled, next, scalarWorkspace);
                }
                int[] secondX = new int[10];
                int[] secondY = new int[10];
                FieldMath.copy(CurveConstants.BASE2_X, 0, secondX, 0);
                FieldMath.copy(CurveConstants.BASE2_Y, 0, secondY, 0);
                MultiPurposeCallback second = new MultiPurposeCallback(12);
                points[16] = second;
                FieldMath.copy(secondX, 0, (int[]) second.slotB, 0);
                FieldMath.copy(secondY, 0, (int[]) second.slotC, 0);
                FieldMath.setOne((int[]) second.slotD);
                FieldMath.multiply(secondX, secondY, (int[]) second.slotE);
                MultiPurposeCallback secondDoubled = new MultiPurposeCallback(12);
                MultiPurposeCallback secondStart = points[16];
                CurveConstants.pointAdd(secondStart, secondStart, secondDoubled, scalarWorkspace);
                for (int i = 1; i < 16; i++) {
                    MultiPurposeCallback previous = points[i + 15];
                    MultiPurposeCallback next = new MultiPurposeCallback(12);
                    points[16 + i] = next;
                    CurveConstants.pointAdd(previous, secondDoubled, next, scalarWorkspace);
                }
                ProjectivePoint2 walker = new ProjectivePoint2(4);
                FieldMath.copy(base_x, 0, (int[]) walker.x, 0);
                FieldMath.copy(base_y, 0, (int[]) walker.y, 0);
                FieldMath.setOne((int[]) walker.z);
                FieldMath.copy((int[]) walker.x, 0, (int[]) walker.u, 0);
                FieldMath.copy((int[]) walker.y, 0, (int[]) walker.v, 0);
                MultiPurposeCallback[] steps = new MultiPurposeCallback[4];
                for (int i = 0; i < 4; i++) {
                    steps[i] = new MultiPurposeCallback(12);
                }
                MultiPurposeCallback temp = new MultiPurposeCallback(12);
                // Each block writes points[index] and seven more entries: block 0 fills 32–39 and
                // block 7 fills 88–95, leaving index at 96.
                int index = 32;
                for (int block = 0; block < 8; block++) {
                    int nextIndex = index + 1;
                    MultiPurposeCallback sum = new MultiPurposeCallback(12);
                    points[index] = sum;
                    for (int j = 0; j < 4; j++) {
                        if (j == 0) {
                            CurveConstants.copyPoint(walker, sum);
                        } else {
                            CurveConstants.copyPoint(walker, temp);
                            CurveConstants.pointAdd(sum, temp, sum, scalarWorkspace);
                        }
                        // Each j doubles walker eight times in all. When block + j is 10, the last
                        // j of the last block, the seven extra doublings are skipped, because
                        // walker is not read afterwards.
                        CurveConstants.doubleP(walker);
                        CurveConstants.copyPoint(walker, steps[j]);
                        if (block + j != 10) {
                            for (int d = 1; d < 8; d++) {
                                CurveConstants.doubleP(walker);
                            }
                        }
                    }
                    // Negating x and the slotE product negates the point, so the block base is
                    // minus the sum of the four walker samples.
                    int[] sumX = (int[]) sum.slotB;
                    for (int j = 0; j < 10; j++) {
                        sumX[j] = -sumX[j];
                    }
                    int[] sumT = (int[]) sum.slotE;
                    for (int j = 0; j < 10; j++) {
                        sumT[j] = -sumT[j];
                    }
                    index = nextIndex;
                    // The other seven entries are subset sums. Span 1 adds steps[0] to entry 0,
                    // span 2 adds steps[1] to entries 0–1, and span 4 adds steps[2] to entries
                    // 0–3. In block 0, points[35] = points[33] + steps[1], which is the negated
                    // sum plus steps[0] and steps[1].
                    for (int j = 0; j < 3; j++) {
                        int span = 1 << j;
                        for (int m = 0; m < span; m++) {
                            MultiPurposeCallback combined = new MultiPurposeCallback(12);
                            points[index] = combined;
                            CurveConstants.pointAdd(points[index - span], steps[j], combined, scalarWorkspace);
                            index++;
                        }
                    }
                }
                // invert all Z coordinates at once
                int[] zProducts = new int[960];
                int[] product = new int[10];
                FieldMath.copy((int[]) points[0].slotD, 0, product, 0);
                FieldMath.copy(product, 0, zProducts, 0);
                int length = points.length - 1;
                int n = 0;
                while (true) {
                    if (n >= length) {
                        break;
                    }
                    FieldMath.multiply(product, (int[]) points[n + 1].slotD, product);
                    FieldMath.copy(product, 0, zProducts, (n + 1) * 10);
                    n++;
                }
                // Doubling the full product before the single inversion makes every recovered
                // slotD the inverse of twice its Z.
                FieldMath.add(product, product, product);
                FieldMath.invert(product, product);
                int[] inverse = new int[10];
                // In this backward pass, prefix m−1 times the running inverse gives 1/(2·Zm), then
                // multiplying by Zm removes that factor; what remains at the end is 1/(2·Z0).
                for (int m = length; m > 0; m--) {
                    int previous = m - 1;
                    FieldMath.copy(zProducts, previous * 10, inverse, 0);
                    FieldMath.multiply(inverse, product, inverse);
                    FieldMath.multiply(product, (int[]) points[m].slotD, product);
                    FieldMath.copy(inverse, 0, (int[]) points[m].slotD, 0);
                }
                FieldMath.copy(product, 0, (int[]) points[0].slotD, 0);
                CurveConstants.PRECOMP_A = new PrecomputedPoint[16];
                for (int i = 0; i < 16; i++) {
                    MultiPurposeCallback source = points[i];
                    PrecomputedPoint[] entries = CurveConstants.PRECOMP_A;
                    PrecomputedPoint entry = new PrecomputedPoint();
                    entries[i] = entry;
                    int[] sourceX = (int[]) source.slotB;
                    // With slotD now 1/(2Z), these products are half the affine x and y, and the
                    // three stored fields are formed from them.
                    FieldMath.multiply(sourceX, (int[]) source.slotD, sourceX);
                    int[] sourceY = (int[]) source.slotC;
                    FieldMath.multiply(sourceY, (int[]) source.slotD, sourceY);
                    FieldMath.multiplyPair((int[]) source.slotC, (int[]) source.slotB, (int[]) entry.z, (int[]) entry.y);
                    FieldMath.multiply((int[]) source.slotB, (int[]) source.slotC, (int[]) entry.w);
                    int[] entryW = (int[]) entry.w;
                    FieldMath.multiply(entryW, CurveConstants.D2, entryW);
                    FieldMath.reduce((int[]) entry.y);
                    FieldMath.reduce((int[]) entry.z);
                    FieldMath.reduce((int[]) entry.w);
                }
                CurveConstants.PRECOMP_B = new PrecomputedPoint[16];
                for (int i = 0; i < 16; i++) {
                    MultiPurposeCallback source = points[i + 16];
                    PrecomputedPoint[] entries = CurveConstants.PRECOMP_B;
                    PrecomputedPoint entry = new PrecomputedPoint();
                    entries[i] = entry;
                    int[] sourceX = (int[]) source.slotB;
                    FieldMath.multiply(sourceX, (int[]) source.slotD, sourceX);
                    int[] sourceY = (int[]) source.slotC;
                    FieldMath.multiply(sourceY, (int[]) source.slotD, sourceY);
                    FieldMath.multiplyPair((int[]) source.slotC, (int[]) source.slotB, (int[]) entry.z, (int[]) entry.y);
                    FieldMath.multiply((int[]) source.slotB, (int[]) source.slotC, (int[]) entry.w);
                    int[] entryW = (int[]) entry.w;
                    FieldMath.multiply(entryW, CurveConstants.D2, entryW);
                    FieldMath.reduce((int[]) entry.y);
                    FieldMath.reduce((int[]) entry.z);
                    FieldMath.reduce((int[]) entry.w);
                }
                // The table holds 64 entries × 3 fields × 10 ints = 1920 ints. Each 30-int record
                // has tableY at +0, tableZ at +10 and tableW at +20, which are the offsets the
                // selection loop reads.
                CurveConstants.PRECOMPUTED_TABLE = new int[1920];
                int[] tableY = new int[10];
                int[] tableW = new int[10];
                int[] tableZ = new int[10];
                int position = 0;
                for (int i = 32; i < 96; i++) {
                    MultiPurposeCallback source = points[i];
                    int[] sourceX = (int[]) source.slotB;
                    FieldMath.multiply(sourceX, (int[]) source.slotD, sourceX);
                    int[] sourceY = (int[]) source.slotC;
                    FieldMath.multiply(sourceY, (int[]) source.slotD, sourceY);
                    FieldMath.multiplyPair((int[]) source.slotC, (int[]) source.slotB, tableZ, tableY);
                    FieldMath.multiply((int[]) source.slotB, (int[]) source.slotC, tableW);
                    FieldMath.multiply(tableW, CurveConstants.D2, tableW);
                    FieldMath.reduce(tableY);
                    FieldMath.reduce(tableZ);
                    FieldMath.reduce(tableW);
                    FieldMath.copy(tableY, 0, CurveConstants.PRECOMPUTED_TABLE, position);
                    FieldMath.copy(tableZ, 0, CurveConstants.PRECOMPUTED_TABLE, position + 10);
                    FieldMath.copy(tableW, 0, CurveConstants.PRECOMPUTED_TABLE, position + 20);
                    position += 30;
                }
            }
        }
        int[] scalar = new int[8];
        for (int i = 0; i < 8; i++) {
            // ByteBits.readInt reads eight 32-bit words from byte offsets 0, 4, …, 28 of the
            // clamped copy.
            scalar[i] = ByteBits.readInt(i << 2, k2);
        }
        // make the scalar odd, then shift it right by one bit with a set top bit
        NatArithmetic.conditionalAdd(8, (~scalar[0]) & 1, scalar, MixTable.TABLE, scalar);
        // carry starts at 1, which becomes the new top bit. After that, carry << 31 keeps only the
        // low bit of the next higher word, so scalar[7] = 0x40000000 turns into 0xA0000000.
        int carry = 1;
        int word = 8;
        while (true) {
            word--;
            if (word < 0) {
                break;
            }
            int value = scalar[word];
            scalar[word] = (value >>> 1) | (carry << 31);
            carry = value;
        }
        // interleave the bits of each word for the comb lookup
        for (int i = 0; i < 8; i++) {
            int w0 = scalar[i];
            // Four masked swaps at distances 7, 14, 4 and 8, with masks 0x00AA00AA, 0x0000CCCC,
            // 0x00F000F0 and 0x0000FF00, permute each word so that the 4-bit group read at each
            // shift gathers bits from across the word.
            int m1 = (w0 ^ (w0 >>> 7)) & 11141290;
            int w1 = w0 ^ (m1 ^ (m1 << 7));
            int m2 = (w1 ^ (w1 >>> 14)) & 52428;
            int w2 = w1 ^ (m2 ^ (m2 << 14));
            int m3 = (w2 ^ (w2 >>> 4)) & 15728880;
            int w3 = w2 ^ (m3 ^ (m3 << 4));
            int m4 = (w3 ^ (w3 >>> 8)) & 65280;
            scalar[i] = w3 ^ (m4 ^ (m4 << 8));
        }
        int[] selectedA = new int[10];
        int[] selectedB = new int[10];
        int[] selectedC = new int[10];
        int[] product = new int[10];
        // The accumulator starts at the neutral point: x and u are zero, and y, z and v are one.
        int[] pointX = (int[]) point.x;
        for (int i = 0; i < 10; i++) {
            pointX[i] = 0;
        }
        FieldMath.setOne((int[]) point.y);
        FieldMath.setOne((int[]) point.z);
        int[] pointU = (int[]) point.u;
        for (int i = 0; i < 10; i++) {
            pointU[i] = 0;
        }
        FieldMath.setOne((int[]) point.v);
        // Eight rounds read 4-bit groups from shift 28 down to 0, with one doubling between
        // rounds, so all 32 bits of each word are used.
        int shift = 28;
        int previousSign = 0;
        while (true) {
            int column = 0;
            while (true) {
                if (column >= 8) {
                    break;
                }
                int bits = scalar[column] >>> shift;
                int sign = (bits >>> 3) & 1;
                // Bit 3 gives the sign and the low three bits give the digit, complemented when
                // the sign is set. For example, 0b1010 gives sign 1 and digit 5, while 0b0011
                // gives sign 0 and digit 3. Bits above the group are masked off.
                int digit = ((-sign) ^ bits) & 7;
                int offset = (column << 3) * 30;
                int candidate = 0;
                // constant-time selection of the table entry
                while (candidate < 8) {
                    // mask is −1 only when candidate equals digit, since 0 − 1 shifted right by 31
                    // stays −1 while 1–7 give 0. All eight entries are read and only one is kept.
                    int mask = ((candidate ^ digit) - 1) >> 31;
                    int[] precomputed = CurveConstants.PRECOMPUTED_TABLE;
                    FieldMath.conditionalSelect(mask, precomputed, offset, selectedA);
                    FieldMath.conditionalSelect(mask, precomputed, offset + 10, selectedB);
                    FieldMath.conditionalSelect(mask, precomputed, offset + 20, selectedC);
                    offset += 30;
                    candidate++;
                }
                // Negating the accumulator before and after an addition turns it into a
                // subtraction, so x and u are flipped only when the sign differs from the previous
                // digit's sign.
                int negate = previousSign ^ sign;
                FieldMath.conditionalNegate(negate, (int[]) point.x);
                FieldMath.conditionalNegate(negate, (int[]) point.u);
                int[] x = (int[]) point.x;
                int[] y = (int[]) point.y;
                FieldMath.multiplyPair(y, x, y, x);
                FieldMath.multiply(x, selectedA, x);
                FieldMath.multiply(y, selectedB, y);
                int[] u = (int[]) point.u;
                int[] v = (int[]) point.v;
                FieldMath.multiply(u, v, product);
                FieldMath.multiply(product, selectedC, product);
                FieldMath.multiplyPair(y, x, v, u);
                int[] z = (int[]) point.z;
                FieldMath.multiplyPair(z, product, y, x);
                FieldMath.multiply(x, y, z);
                FieldMath.multiply(x, u, (int[]) point.x);
                FieldMath.multiply(y, v, y);
                column++;
                previousSign = sign;
            }
            shift -= 4;
            if (shift < 0) {
                break;
            }
            // No doubling follows the final round at shift 0.
            CurveConstants.doubleP(point);
        }
        // Removes the negation still left over from the last digit.
        FieldMath.conditionalNegate(previousSign, (int[]) point.x);
        FieldMath.conditionalNegate(previousSign, (int[]) point.u);
        // reject a result that fails the curve equation
        int[] check = new int[10];
        int[] xx = new int[10];
        int[] yy = new int[10];
        int[] zz = new int[10];
        FieldMath.square((int[]) point.x, xx);
        FieldMath.square((int[]) point.y, yy);
        FieldMath.square((int[]) point.z, zz);
        // check becomes E·x²y² + z⁴ − (y² − x²)·z², which is zero for a point on the curve.
        FieldMath.multiply(xx, yy, check);
        FieldMath.subtract(yy, xx, yy);
        FieldMath.multiply(yy, zz, yy);
        FieldMath.square(zz, zz);
        FieldMath.multiply(check, CurveConstants.E, check);
        FieldMath.add(check, zz, check);
        FieldMath.subtract(check, yy, check);
        FieldMath.reduce(check);
        int combined = 0;
        for (int i = 0; i < 10; i++) {
            combined |= check[i];
        }
        // The form (c >>> 1) | (c & 1) stays non-negative and is zero only for c = 0, so the test
        // gives −1 for zero and 0 otherwise, even for a limb like 0x80000000. Any nonzero check
        // throws.
        if ((((combined >>> 1) | (combined & 1)) - 1) >> 31 == 0) {
            throw new IllegalStateException();
        }
        // output is numerator / denominator built from y and z
        FieldMath.copy((int[]) point.y, 0, numerator, 0);
        FieldMath.copy((int[]) point.z, 0, denominator, 0);
        FieldMath.multiplyPair(denominator, numerator, numerator, denominator);
        // Only the denominator is inverted. Its ten ints are copied, expanded into eight words
        // using the offset pairs 0/0 and 5/4, inverted by ModInverse.invertOdd, and compressed
        // back.
        int[] normalized = new int[10];
        int[] packed = new int[8];
        for (int i = 0; i < 10; i++) {
            normalized[i] = denominator[i];
        }
        int top = (normalized[9] >>> 23) & 1;
        FieldMath.conditionalAddModulus(normalized, top);
        FieldMath.conditionalAddModulus(normalized, -top);
        FieldMath.expand(0, 0, normalized, packed);
        FieldMath.expand(5, 4, normalized, packed);
        ModInverse.invertOdd(FieldMath.REDUCTION_CONSTANTS, packed, packed);
        FieldMath.compress(0, 0, packed, denominator);
        FieldMath.compress(4, 5, packed, denominator);
        // 16777215 is 2^24 − 1, so only the low 24 bits of the last int are kept.
        denominator[9] = denominator[9] & 16777215;
        // The numerator times the inverted denominator is the single output value; the two
        // encodeTo calls write it from ints 0 and 5 into r at offsets 0 and 16.
        FieldMath.multiply(numerator, denominator, numerator);
        FieldMath.reduce(numerator);
        FieldMath.encodeTo(numerator, 0, r, 0);
        FieldMath.encodeTo(numerator, 5, r, 16);
    }
}
