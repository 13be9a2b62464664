package unnamed;

import java.util.Iterator;

/**
 * Maps each element of the wrapped iterator through b. In mode 0 it returns the result of the
 * function, cast to sf2; in any other mode it returns an fo2 holding both the input and its mapped
 * value.
 */
public final class MappingIterator extends xw5 {
   public final int mode;
   public final vb2 function;

   public MappingIterator(Iterator iterator, vb2 function, int mode) {
      super(iterator, 0);
      this.mode = mode;
      this.function = function;
   }

   @Override
   public final Object b(Object input) {
      switch (this.mode) {
         case 0:
            return ((sf2) this.function).apply(input);
         default:
            // pair the input with its mapped value
            Object value = this.function.apply(input);
            return new fo2(input, value);
      }
   }
}
