/*
 * Wraps a byte array: the constructor stores the result of ByteArrayUtils.copy on the input and
 * passes false and the config to BaseWrapper.
 */
package unnamed;

public final class ByteArrayWrapper
        extends BaseWrapper {
    public final byte[] bytes;
    public ByteArrayWrapper(Config config, byte[] bts) {
        super(false, config);
        byte[] clone = ByteArrayUtils.copy(bts);
        bytes = clone;
    }
}
