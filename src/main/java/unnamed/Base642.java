/*
 * Encodes bytes as padded Base64 text using whichever 64-entry alphabet the caller passes. The
 * standard and URL-safe alphabets are built from ASCII strings once, when the class loads.
 */
package unnamed;

/** Base64 encoding with the standard and the URL-safe alphabet. */
public abstract class Base642 {
    public static final byte[] STANDARD_ALPHABET;
    public static final byte[] URL_SAFE_ALPHABET;

    static {
        STANDARD_ALPHABET =
                ByteData.Factory.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
                        .getData$okio();
        URL_SAFE_ALPHABET =
                ByteData.Factory.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
                        .getData$okio();
    }

    public static final String encode(byte[] data, byte[] map) {
        int length = data.length;
        // Each started group of three input bytes yields four characters; for example, 4 bytes
        // give (4 + 2) / 3 * 4 = 8.
        byte[] out = new byte[((length + 2) / 3) * 4];
        // Only bytes before fullLength form complete triples; for example, length 7 gives
        // fullLength 6 and a one-byte remainder.
        int fullLength = length - (length % 3);
        int inIndex = 0;
        int outIndex = 0;
        while (inIndex < fullLength) {
            byte b0 = data[inIndex];
            byte b1 = data[inIndex + 1];
            byte b2 = data[inIndex + 2];
            inIndex += 3;
            // Masking with 255 treats each signed byte as 0..255 before shifting, so every index
            // takes 6 bits and stays within 0..63.
            out[outIndex] = map[(b0 & 255) >> 2];
            out[outIndex + 1] = map[((b0 & 3) << 4) | ((b1 & 255) >> 4)];
            out[outIndex + 2] = map[((b1 & 15) << 2) | ((b2 & 255) >> 6)];
            out[outIndex + 3] = map[b2 & 63];
            outIndex += 4;
        }
        int remainder = length - fullLength;
        // 61 is the '=' padding character
        if (remainder != 1) {
            // Two leftover bytes hold 16 bits, which give three characters (the last uses b1's low
            // four bits shifted up) and then one pad.
            if (remainder == 2) {
                byte b0 = data[inIndex];
                byte b1 = data[inIndex + 1];
                out[outIndex] = map[(b0 & 255) >> 2];
                out[outIndex + 1] = map[((b0 & 3) << 4) | ((b1 & 255) >> 4)];
                out[outIndex + 2] = map[(b1 & 15) << 2];
                out[outIndex + 3] = 61;
            }
        } else {
            // One leftover byte gives two characters from its 8 bits and then two pads. A
            // remainder of 0 takes neither branch and adds nothing.
            byte b0 = data[inIndex];
            out[outIndex] = map[(b0 & 255) >> 2];
            out[outIndex + 1] = map[(b0 & 3) << 4];
            out[outIndex + 2] = 61;
            out[outIndex + 3] = 61;
        }
        return new String(out, CharsetHolder.DEFAULT_CHARSET);
    }
}
