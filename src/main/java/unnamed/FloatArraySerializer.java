/*
 * Serializes float arrays one element at a time on top of the mg4 base, built with the element
 * serializer y52.a. Encoding writes an index tag and then the value for each slot. Decoding
 * appends each float read from the decoder to a v52 builder that g creates from an existing array.
 */
package unnamed;

public final class FloatArraySerializer extends mg4 {
   public static final FloatArraySerializer INSTANCE = new FloatArraySerializer(y52.a);

   public FloatArraySerializer(e53 elementSerializer) {
      super(elementSerializer);
   }

   @Override
   public final int d(Object value) {
      float[] array = (float[])value;
      ny2.f(array, "<this>");
      return array.length;
   }

   @Override
   public final void f(mw0 decoder, int index, Object builderObject, boolean checkIndex) {
      v52 builder = (v52)builderObject;
      ny2.f(builder, "builder");
      float element = decoder.g(super.b, index);
      kg4.c(builder);
      // kg4.c runs on the builder before the write. The float then goes to slot b, which advances
      // by one, so the index argument is used only by the decoder.
      builder.a[builder.b++] = element;
   }

   @Override
   public final Object g(Object value) {
      float[] array = (float[])value;
      ny2.f(array, "<this>");
      return new v52(array);
   }

   @Override
   public final Object j() {
      // Each call returns a new zero-length array, so no instance is shared.
      return new float[0];
   }

   @Override
   public final void k(ow0 encoder, Object value, int size) {
      float[] content = (float[])value;
      ny2.f(encoder, "encoder");
      ny2.f(content, "content");

      // Only the first size entries are encoded, and size may be less than content.length.
      for(int index = 0; index < size; ++index) {
         float v = content[index];
         j0 elementEncoder = (j0)encoder;
         lg4 descriptor = this.b;
         ny2.f(descriptor, "descriptor");
         elementEncoder.r(descriptor, index);
         elementEncoder.n(v);
      }

   }
}
