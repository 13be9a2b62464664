/*
 * Immutable pair of a non-negative width and height, with value equality and a text form such as
 * "2x3".
 */
package unnamed;

public final class Dimensions {
   public final int width;
   public final int height;

   public Dimensions(int width, int height) {
      // A negative width or height throws IllegalArgumentException, while zero is allowed.
      if (width >= 0 && height >= 0) {
         this.width = width;
         this.height = height;
      } else {
         throw new IllegalArgumentException();
      }
   }

   @Override
   public final boolean equals(Object that) {
      if (!(that instanceof Dimensions)) {
         return false;
      } else {
         Dimensions other = (Dimensions)that;
         return this.width == other.width && this.height == other.height;
      }
   }

   @Override
   public final int hashCode() {
      // For example, 2x3 hashes to 2 * 32713 + 3 = 65429.
      return this.width * 32713 + this.height;
   }

   @Override
   public final String toString() {
      return this.width + "x" + this.height;
   }
}
