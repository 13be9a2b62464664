/*
 * Decodes a byte array into exactly one ASN.1 object, writes objects through an Asn1Output, and
 * compares them by content. getSDKVersion builds a new object, while cleanup, getWarnings and
 * onValidated each return this. equals first reduces any Asn1Item to its object, then leaves the
 * content comparison to subclasses.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class Asn1Object
  extends Asn1Base
{
  /**
   * Input with bytes left over after the first object fails with IOException, so a valid prefix is
   * never returned by itself.
   */
  public static Asn1Object getSDKVersion(byte[] data)
    throws IOException
  {
    Asn1Reader reader = new Asn1Reader(data);
    try
    {
      Asn1Object object = reader.readObject();
      if (reader.available() == 0) {
        return object;
      }
      throw new IOException("Extra data detected in stream");
    }
    catch (ClassCastException e)
    {
      throw new IOException("cannot recognise object in stream");
    }
  }
  
  @Override
  public final void cca_continue(OutputStream stream, String encoding)
  {
    // The encoding name picks the Asn1Output, and the object then writes itself into it.
    Asn1Output.create(stream, encoding).writeObject(this);
  }
  
  public Asn1Object cleanup()
  {
    return this;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    // Because an Asn1Item is unwrapped through onValidated, a wrapper can compare equal to the
    // object it yields.
    return (other instanceof Asn1Item) && (cca_continue(((Asn1Item)other).onValidated()));
  }
  
  public Asn1Object getWarnings()
  {
    return this;
  }
  
  @Override
  public final Asn1Object onValidated()
  {
    return this;
  }
  
  /**
   * Total encoded byte count. The tag is counted only when withTag is true.
   */
  public abstract int Cardinal(boolean withTag);
  
  @Override
  public abstract int Cardinal(byte[] input, int inputOffset, byte[] output, int outputOffset);
  
  @Override
  public abstract void Cardinal(boolean flag, Callback2 callback);
  
  @Override
  public abstract int CardinalEnvironment();
  
  @Override
  public abstract int getSize();
  
  @Override
  public abstract int cca_continue(byte[] input, int inputOffset, int length, byte[] output, int outputOffset);
  
  public abstract void cca_continue(Asn1Output output, boolean withTag);
  
  public abstract boolean cca_continue(Asn1Object other);
  
  public abstract boolean init();
  
  @Override
  public abstract void values();
}
