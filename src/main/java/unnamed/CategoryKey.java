/*
 * Pairs security category 5 or 6 with a key, rejecting any other category or any key length that
 * category does not require, and keeps a copy of the array.
 */
package unnamed;

public final class CategoryKey extends Response2 {
   public final int securityCategory;
   public final byte[] key;

   public CategoryKey(int securityCategory, byte[] key) {
      super(true);
      int length = key.length;
      int expectedLength;
      // Example: category 5 with a 5224-element array passes, but category 6 with that same array
      // throws.
      if (securityCategory != 5) {
         if (securityCategory != 6) {
            throw new IllegalArgumentException("unknown security category: " + securityCategory);
         }

         expectedLength = 12392;
      } else {
         expectedLength = 5224;
      }

      if (length != expectedLength) {
         throw new IllegalArgumentException("invalid key size for security category");
      } else {
         this.securityCategory = securityCategory;
         this.key = ByteArrayUtils.copy(key);
      }
   }
}
