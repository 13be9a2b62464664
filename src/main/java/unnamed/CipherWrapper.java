/*
 * Transform that forwards every call unchanged to the Listener held in cipher and returns whatever
 * that call returns.
 */
package unnamed;

public final class CipherWrapper implements Transform {
    /**
     * Starts as null, so it must be assigned before any Transform method runs, or that call throws
     * NullPointerException.
     */
    Listener cipher = null;
    PointSourceBase source = null;
    int state = -1;

    @Override
    public void init(boolean forEncryption, Callback2 params) {
        cipher.init(forEncryption, params);
    }

    @Override
    public void reset() {
        cipher.reset();
    }

    @Override
    public int getBlockSize() {
        return cipher.getBlockSize();
    }

    @Override
    public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
        return cipher.processBytes(in, inOff, len, out, outOff);
    }

    @Override
    public int getOutputSize() {
        return cipher.getOutputSize();
    }

    @Override
    public int processBlock(byte[] out, int outOff, byte[] in, int inOff) {
        // Arguments keep their order, output buffer first and input second, as this signature
        // names them.
        return cipher.processBlock(out, outOff, in, inOff);
    }

    @Override
    public byte[] getEncoded() {
        return cipher.getEncoded();
    }
}
