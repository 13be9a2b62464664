/*
 * DER sequence whose elements live in the inherited init array. Its content length is the sum of
 * each element's full tagged encoding, and it writes tag 0x30, then that length, then the
 * elements. The Cardinal field caches this content length and is filled either by getActionCode or
 * by the encoder's first pass. The bit string, octet string, wrapper and element set conversions
 * each return a new object built from the inherited data.
 */
package unnamed;

public final class CompositeCardinalSequence
  extends CardinalBase
{
  /**
   * A value of -1 means not yet measured. Once set, the value is reused and never recomputed.
   */
  private int Cardinal = -1;
  
  public CompositeCardinalSequence() {}
  
  // Total encoded length of all elements, computed once and cached.
  private int getActionCode()
  {
    if (Cardinal < 0)
    {
      int count = init.length;
      int total = 0;
      for (int index = 0; index < count; index++) {
        // Each element is resolved through onValidated and cleanup and counted with its tag. For
        // example, elements of 3 and 5 bytes give a total of 8.
        total += init[index].onValidated().cleanup().Cardinal(true);
      }
      Cardinal = total;
    }
    return Cardinal;
  }
  
  @Override
  public final int Cardinal(boolean withTag)
  {
    // Adds the header for the cached content length to that length.
    return Asn1Output.encodedLength(getActionCode(), withTag);
  }
  
  @Override
  public final void cca_continue(Asn1Output output, boolean withTag)
  {
    try
    {
      if (withTag) {
        // identifier octet 0x30
        output.out.write(48);
      }
      DerOutput derOutput = output.derStream();
      int count = init.length;
      int cachedLength = Cardinal;
      int index = 0;
      // With at most 16 elements and no cached length, each element is resolved once into a local
      // array, so measuring and writing use the same objects. Larger or already measured sequences
      // resolve each element again while writing.
      if (cachedLength < 0 && count <= 16)
      {
        // Resolve each element once and cache the total length on the way.
        Asn1Object[] elements = new Asn1Object[count];
        int total = 0;
        for (int i = 0; i < count; i++) {
          total += (elements[i] = init[i].onValidated().cleanup()).Cardinal(true);
        }
        Cardinal = total;
        output.writeLength(total);
        for (; index < count; index++) {
          derOutput.writeElement(elements[index]);
        }
        return;
      }
      output.writeLength(getActionCode());
      for (; index < count; index++) {
        derOutput.writeElement(init[index].onValidated());
      }
    }
    catch (Throwable thrown)
    {
      // Checked exceptions from the stream pass through unwrapped, even though the method declares
      // none.
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public final Asn1Object cleanup()
  {
    return this;
  }
  
  @Override
  public final BitStringObject configure()
  {
    return new FlatBitString(ConstructedBitString.configure(CardinalError()));
  }
  
  @Override
  public final ResponseParser getSDKVersion()
  {
    return new FlatOctetString(ChunkedOctetString.cca_continue(CCADatabase()));
  }
  
  @Override
  public final SequenceWrapper onCReqSuccess()
  {
    return new DerSequenceWrapper(this);
  }
  
  @Override
  public final ElementSet valueOf()
  {
    return new ArrayElementSet(cca_continue());
  }
  
  public CompositeCardinalSequence(Asn1Item item)
  {
    super(item);
  }
  
  public CompositeCardinalSequence(Asn1Source source)
  {
    super(source);
  }
  
  public CompositeCardinalSequence(Asn1Item[] items)
  {
    super(items, false);
  }
  
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
