/*
 * Holds an octet string and writes it in a constructed, indefinite-length form: an optional tag
 * byte, the byte 128, a run of nested elements, then two zero bytes. An instance is built either
 * from raw bytes or from child parsers. encode cuts raw bytes into chunks of chunkSize, which is
 * 1000 on every constructor path. For child parsers, their octets are joined into the held value,
 * but encode writes the children themselves. encodedLength predicts the byte count that encode
 * produces for the same flag. The cipher-style overrides at the end do nothing and return zero.
 */
package unnamed;

import java.io.OutputStream;

public final class ChunkedOctetString extends ResponseParser {
  private final int chunkSize;
  private final ResponseParser[] children;

  public ChunkedOctetString(byte[] data) {
    this(data, (byte)0);
  }

  private ChunkedOctetString(byte[] data, byte unused) {
    this(data, null, 1000);
  }

  /**
   * Every public constructor ends here. children stays null for the raw-byte form, and encode and
   * encodedLength test that null to pick their layout.
   */
  private ChunkedOctetString(byte[] value, ResponseParser[] children, int chunkSize) {
    super(value);

    this.chunkSize = chunkSize;
    this.children = children;
  }

  public ChunkedOctetString(ResponseParser[] children) {
    this(children, (byte)0);
  }

  private ChunkedOctetString(ResponseParser[] children, byte unused) {
    // The octets are joined before super runs, so the held value has every child's bytes while
    // children keeps their separate encodings.
    this(concatenate(children), children, 1000);
  }

  /**
   * With no children this returns EMPTY_OCTETS, and with one child it returns that child's own
   * array rather than a copy. Otherwise it sums the lengths, then copies each child's bytes in
   * order.
   */
  public static byte[] concatenate(ResponseParser[] children) {
    switch (children.length) {
      case 0:
        return EMPTY_OCTETS;
      case 1:
        return children[0].octets;
      default:
        int length = 0;

        for (int i = 0; i < children.length; ++i) {
          length += children[i].octets.length;
        }

        byte[] data = new byte[length];
        int offset = 0;

        for (int i = 0; i < children.length; ++i) {
          byte[] childOctets = children[i].octets;
          System.arraycopy(childOctets, 0, data, offset, childOctets.length);
          offset += childOctets.length;
        }

        return data;
    }
  }

  /**
   * The base of 4 or 3 counts the bytes encode adds around the contents: the optional tag byte,
   * the 128 and the two closing zeros.
   */
  @Override
  public final int encodedLength(boolean explicit) {
    int length;
    if (explicit) {
      length = 4;
    } else {
      length = 3;
    }

    if (children != null) {
      for(int i = 0; i < children.length; ++i) {
        length += children[i].encodedLength(true);
      }
    } else {
      // Example: with 2500 bytes and chunkSize 1000, fullChunks is 2 and the remainder is 500.
      // That adds twice lengthOfEncoding(1000, true) plus lengthOfEncoding(500, true). Empty
      // octets add nothing.
      int fullChunks = octets.length / chunkSize;
      length += EncodingWriter.lengthOfEncoding(chunkSize, true) * fullChunks;
      int remainder = octets.length - fullChunks * chunkSize;
      if (remainder > 0) {
        length += EncodingWriter.lengthOfEncoding(remainder, true);
      }
    }

    return length;
  }

  @Override
  public final boolean isConstructed() {
    return true;
  }

  @Override
  public final void encode(EncodingWriter asn1, boolean tag) {
    try {
      if (tag) {
        asn1.out.write(36);
      }

      asn1.out.write(128);
      if (children == null) {
        int i = 0;

        // Each chunk of at most chunkSize bytes is written as tag 4, its length and its bytes.
        while (i < octets.length) {
          // The last chunk takes whatever is left, so 2500 bytes go out as 1000, 1000 and 500.
          // Empty octets write no chunk at all.
          int chunkLength = Math.min(octets.length - i, chunkSize);
          byte[] source = octets;
          EncodingWriter writer = asn1;
          OutputStream stream = asn1.out;
          stream.write(4);
          writer.writeLength(chunkLength);
          stream.write(source, i, chunkLength);
          i += chunkLength;
        }
      } else {
        asn1.writeElements(children);
      }

      // These two zero bytes close the contents opened by the 128 written above.
      OutputStream stream = asn1.out;
      stream.write(0);
      stream.write(0);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * This override and the ones after it keep no state and report zero.
   */
  @Override
  public int processBlock(byte[] factor, int l, byte[] sourceIndex, int sourceLength) {
    return 0;
  }

  @Override
  public void initialize(boolean encrypt, Callback1 result) {
  }

  @Override
  public int getBlockSize() {
    return 0;
  }

  @Override
  public int getOutputSize() {
    return 0;
  }

  @Override
  public int processBytes(byte[] sourceLength2, int harmless, int harmless9, byte[] harmful, int harmful1) {
    return 0;
  }

  @Override
  public void reset() {
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
