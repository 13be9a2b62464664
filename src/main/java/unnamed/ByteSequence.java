/*
 * Abstract byte-processing engine base that redeclares the inherited operations abstract, so every
 * concrete subclass must supply them; its constructors only forward a byte or char array to the
 * parent.
 */
package unnamed;

public abstract class ByteSequence extends BaseSequence {
    @Override
    public abstract int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff);

    @Override
    public abstract void init(boolean forEncryption, Callback2 params);

    @Override
    public abstract int getBlockSize();

    @Override
    public abstract int finish(byte[] out, int outOff, byte[] tag, int tagOff);

    @Override
    public abstract void reset();

    @Override
    public abstract int size();

    public ByteSequence(byte[] nonce) {
        super(nonce);
    }


    public ByteSequence(char[] keys) {
        super(keys);
    }
}
