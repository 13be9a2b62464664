package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public final class EncodedByteWriter {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * Writes an integer to an {@link EncodedByteWriter}. This outputs it as
     * four big-endian bytes.
     *
     * @param data int to write.
     */
    public final void writeInt(int data) {
        try {
            OutputStream out = buffer;
            // Unsigned shifts followed by byte casts keep each 8-bit slice, so 0x01020304 writes
            // 01 02 03 04.
            out.write((byte) (data >>> 24));
            out.write((byte) (data >>> 16));
            out.write((byte) (data >>> 8));
            out.write((byte) data);
        } catch (Throwable v) {
            // Rethrown unchanged rather than wrapped, unlike the other write methods.
            throw sneakyThrow(v);
        }
    }

    /**
     * Writes an encodable object to an {@link EncodedByteWriter}.
     *
     * @param encodable Encodable to write.
     */
    public final void writeEncoded(Transform encodable) {
        try {
            buffer.write(encodable.getEncoded());
        } catch (Exception v) {
            // Any failure, including one from getEncoded, is wrapped in a RuntimeException that
            // keeps the message.
            throw new RuntimeException(v.getMessage(), v);
        }
    }

    /**
     * Writes a byte array to an {@link EncodedByteWriter}.
     *
     * @param data Array of bytes to write.
     */
    public final void writeBytes(byte[] data) {
        try {
            // write(byte[]) is inherited from OutputStream and declares IOException, hence the
            // catch.
            buffer.write(data);
        } catch (Exception v) {
            throw new RuntimeException(v.getMessage(), v);
        }
    }

    // Rethrows the given throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
