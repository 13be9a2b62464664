/*
 * Key parameters that pair a ParameterSpec with seven byte arrays, each stored in a public final
 * field after passing through ByteArrayUtils.copy.
 */
package unnamed;

public final class ByteArrayParams extends KeyParametersBase {

    public final byte[] block1;
    
    public final byte[] block2;

    public final byte[] block3;

    public final byte[] block4;
    
    public final byte[] block5;
    
    public final byte[] block6;
    
    public final byte[] block7;

    public ByteArrayParams(ParameterSpec param, byte[] iv1, byte[] iv2, byte[] iv3, byte[] iv4, byte[] iv5, byte[] iv6, byte[] iv7) {
        // The base receives true along with the spec, and the arrays keep their argument order, so
        // iv1 lands in block1 and iv7 in block7.
        super(true, param);
        this.block1 = ByteArrayUtils.copy(iv1);
        this.block2 = ByteArrayUtils.copy(iv2);
        this.block3 = ByteArrayUtils.copy(iv3);
        this.block4 = ByteArrayUtils.copy(iv4);
        this.block5 = ByteArrayUtils.copy(iv5);
        this.block6 = ByteArrayUtils.copy(iv6);
        this.block7 = ByteArrayUtils.copy(iv7);
    }
}
