/*
 * Sequence built from an initial-value function and a next-value function. Each iterator call
 * returns a fresh GeneratedSequenceIterator over this object, so the sequence can be walked more
 * than once.
 */
package unnamed;

import java.util.Iterator;

public final class GeneratedSequence implements LazySequence {
   public final Object nextFunction;
   public final LambdaBase initial;

   public GeneratedSequence(Invokable initial, Function1 getNextValue) {
      Intrinsics.checkNotNullParameter(getNextValue, "getNextValue");
      this.initial = (LambdaBase) initial;
      this.nextFunction = getNextValue;
   }

   @Override
   public Iterator iterator() {
      return new GeneratedSequenceIterator(this);
   }
}
