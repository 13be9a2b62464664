/*
 * Keeps the bytes returned by ByteArrayUtils.copyOf and passes true and the parameters to the
 * parent wrapper.
 */
package unnamed;

public final class ByteArrayPayload extends ConfiguredWrapper {

    public final byte[] data;

    public ByteArrayPayload(PayloadParameters source, byte[] data) {
        super(true, source);

        this.data = ByteArrayUtils.copyOf(data);
    }
}
