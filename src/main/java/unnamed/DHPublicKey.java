/*
 * A Diffie-Hellman public key that checks y when it is built. y must lie in 2..p-2, and when q is
 * given, y must also belong to the order-q subgroup. For a safe prime p = 2q+1 the check computes
 * a binary Jacobi symbol over 32-bit word arrays; otherwise it tests whether y^q mod p equals 1.
 * Equality and hashing combine y with the base class's parameter comparison.
 */
package unnamed;

import java.math.BigInteger;

public final class DHPublicKey extends DHKeyBase {
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public static final BigInteger TWO = BigInteger.valueOf(2L);
    public final BigInteger y;

    public DHPublicKey(BigInteger y, DHParameters parameters) {
        super(false, parameters);
        if (y == null) {
            throw new NullPointerException("y value cannot be null");
        }
        BigInteger p = parameters.p;
        // This rejects 0, 1, p-1 and any value at or above p. For example, with p = 23, y must be
        // between 2 and 21.
        if (y.compareTo(TWO) < 0 || y.compareTo(p.subtract(TWO)) > 0) {
            throw new IllegalArgumentException("invalid DH public key");
        }
        BigInteger q = parameters.q;
        if (q != null) {
            // This tests for a safe prime: p is odd, has exactly one more bit than q, and p
            // shifted right by one equals q. For example, p = 23 and q = 11 pass, since 23 has 5
            // bits, 11 has 4, and 23 >> 1 = 11.
            if (p.testBit(0) && p.bitLength() - 1 == q.bitLength() && p.shiftRight(1).equals(q)) {
                // safe prime: y is in the subgroup exactly when its Jacobi symbol modulo p is 1
                int bitLength = p.bitLength();
                // Word 0 is treated as the lowest 32 bits below, so the trailing-zero count and
                // the parity tests all read from index 0.
                int[] value = Nat.fromBigInteger(bitLength, y);
                int[] modulus = Nat.fromBigInteger(bitLength, p);
                int length = modulus.length;
                int signBits = 0;
                // Each pass removes factors of two, compares value with modulus, swaps the two
                // when value is smaller, and subtracts. Sign flips build up in bit 1 of signBits
                // until value equals modulus.
                while (true) {
                    int low = value[0];
                    int cmp = -1;
                    if (low == 0) {
                        // shift down by one whole word
                        int carry = 0;
                        // A whole-word shift divides by 2^32. Since 32 is even, the factor of two
                        // contributes +1 and signBits is left unchanged.
                        int k = length;
                        while (--k >= 0) {
                            int word = value[k];
                            value[k] = carry;
                            carry = word;
                        }
                        continue;
                    }
                    int zeros = Integer.numberOfTrailingZeros(low);
                    // Removing 2^zeros flips the sign when zeros is odd and the modulus is 3 or 5
                    // mod 8. Bit 1 of m0 ^ (m0 >>> 1) is set exactly for those residues. For m0 =
                    // 3 (binary 011) that bit is 1, and for m0 = 7 it is 0. zeros << 1 moves the
                    // low bit of zeros into that position.
                    if (zeros > 0) {
                        int carry = 0;
                        int k = length;
                        while (--k >= 0) {
                            int word = value[k];
                            // Java masks shift counts to 5 bits, so carry << -zeros shifts by 32 -
                            // zeros and fills the bits vacated in the lower word.
                            value[k] = carry << -zeros | word >>> zeros;
                            carry = word;
                        }
                        int m0 = modulus[0];
                        signBits ^= zeros << 1 & (m0 ^ m0 >>> 1);
                    }
                    // Words are compared as unsigned values by flipping their sign bits, from the
                    // top word down. cmp ends as -1, 0 or 1.
                    int k = length - 1;
                    while (true) {
                        if (k < 0) {
                            cmp = 0;
                            break;
                        }
                        int left = value[k] ^ 0x80000000;
                        int right = 0x80000000 ^ modulus[k];
                        if (left < right) {
                            break;
                        }
                        if (left > right) {
                            cmp = 1;
                            break;
                        }
                        k--;
                    }
                    // Equal operands mean the gcd has been reached. The symbol is nonzero only if
                    // that gcd is 1. It is then 1 - (signBits & 2): +1 with no net flip, -1
                    // otherwise.
                    if (cmp == 0) {
                        int symbol = 0;
                        if (modulus[0] == 1) {
                            int j = 1;
                            while (j < length && modulus[j] == 0) {
                                j++;
                            }
                            if (j >= length) {
                                symbol = 1 - (signBits & 2);
                            }
                        }
                        // Only a symbol of +1 accepts y. A symbol of -1 or 0 falls through to the
                        // "correct group" exception.
                        if (symbol == 1) {
                            this.y = y;
                            return;
                        }
                        break;
                    }
                    // By reciprocity, the swap flips the sign when both odd operands are 3 mod 4.
                    // Bit 1 of value[0] & modulus[0] is set exactly then.
                    if (cmp < 0) {
                        signBits ^= value[0] & modulus[0];
                        int[] swap = value;
                        value = modulus;
                        modulus = swap;
                    }
                    // High zero words are trimmed, so later compares and subtractions use only the
                    // significant length, which stays shared by both arrays.
                    while (value[length - 1] == 0) {
                        length--;
                    }
                    // This subtracts modulus from value in 64-bit arithmetic. The arithmetic shift
                    // leaves borrow at 0 or -1. Both operands are odd here, so the difference is
                    // even and the next pass strips at least one factor of two. The symbol is
                    // unchanged because (a - n | n) = (a | n).
                    long borrow = 0L;
                    for (int j = 0; j < length; j++) {
                        long diff = (value[j] & 0xffffffffL) - (modulus[j] & 0xffffffffL) + borrow;
                        value[j] = (int) diff;
                        borrow = diff >> 32;
                    }
                }
            } else if (ONE.equals(y.modPow(q, p))) {
                this.y = y;
                return;
            }
            throw new IllegalArgumentException("Y value does not appear to be in correct group");
        }
        // Without q, only the range check applies.
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DHPublicKey)) {
            return false;
        }
        DHPublicKey dHPublicKey = (DHPublicKey) obj;
        // Equal y is not enough; the parameters must also match through the base class's equals.
        return dHPublicKey.y.equals(this.y) && super.equals(dHPublicKey);
    }

    @Override
    public final int hashCode() {
        return this.y.hashCode() ^ super.hashCode();
    }
}
