/*
 * A p3 subclass whose only behaviour of its own is reporting TAG_ID from a; the constructors
 * forward the name and byte data to p3 unchanged.
 */
package unnamed;

public class EncodedFrame extends p3 {
   /**
    * One static instance is shared by every EncodedFrame.
    */
   public static final nb6 TAG_ID = new nb6(25461);

   public EncodedFrame() {
   }

   @Override
   public final nb6 a() {
      return TAG_ID;
   }

   public EncodedFrame(String name, byte[] data, int offset, int length) {
      super(name, data, offset, length);
   }

   public EncodedFrame(String name, byte[] data) {
      super(name, data);
   }
}
