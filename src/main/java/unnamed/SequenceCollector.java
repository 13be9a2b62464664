/*
 * Abstract collector over either an Iterator or a single value, each step given an AbstractLambda.
 */
package unnamed;

import java.util.Iterator;

public abstract class SequenceCollector {
    public abstract Object collectIterator(Iterator it, AbstractLambda abstractLambda);

    public abstract CoroutineState collectValue(Object obj, AbstractLambda abstractLambda);
}
