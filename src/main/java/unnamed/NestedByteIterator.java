package unnamed;

import java.util.NoSuchElementException;

/**
 * Yields the bytes of several inner byte iterators one after another, as if they formed one
 * sequence. innerIterator is the one being read now, and null means there is nothing more to read.
 */
public final class NestedByteIterator extends ee0 {
   public final nz4 outerIterator;
   public je0 innerIterator;

   public NestedByteIterator(rz4 source) {
      this.outerIterator = new nz4(source);
      // The first inner iterator is fetched up front so hasNext can answer with a plain null
      // check.
      this.innerIterator = this.outerIterator.hasNext() ? this.outerIterator.next().iterator() : null;
   }

   @Override
   public final byte a() {
      je0 current = this.innerIterator;
      if (current == null) {
         throw new NoSuchElementException();
      } else {
         byte value = current.a();
         // Once the current inner iterator runs out, the code moves straight to the next outer
         // element, or to null when the outer iterator is used up.
         if (!this.innerIterator.hasNext()) {
            nz4 outer = this.outerIterator;
            this.innerIterator = outer.hasNext() ? outer.next().iterator() : null;
         }

         return value;
      }
   }

   @Override
   public final boolean hasNext() {
      return this.innerIterator != null;
   }
}
