/*
 * An abstract iterator that computes each element lazily through computeNext and buffers it in
 * nextValue until next hands it out. The state field drives this: NOT_READY asks for a new
 * computation, READY means a value is held, DONE ends iteration, and FAILED is set while
 * computeNext runs. A subclass signals the end by setting state to DONE inside computeNext.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class BufferedIterator extends x06 {
    public Object nextValue;
    public j1 state;

    public BufferedIterator() {
        this.state = j1.NOT_READY;
    }

    @Override
    public final boolean hasNext() {
        boolean b = true;
        // hg8.m is given the check that state is not FAILED, which stays set if an earlier
        // computeNext threw before finishing.
        hg8.m(this.state != j1.FAILED);
        switch (this.state) {
            default: {
                // FAILED is set before the call so that an exception from computeNext leaves the
                // iterator in FAILED rather than NOT_READY.
                this.state = j1.FAILED;
                this.nextValue = this.computeNext();
                if (this.state == j1.DONE) {
                    b = false;
                }
                else {
                    this.state = j1.READY;
                }
                return b;
            }
            case READY: {
                return true;
            }
            case DONE: {
                return false;
            }
        }
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to NOT_READY makes the next hasNext call compute a fresh element, and clearing
        // nextValue releases the returned object.
        this.state = j1.NOT_READY;
        final Object nextValue = this.nextValue;
        this.nextValue = null;
        return nextValue;
    }

    public abstract Object computeNext();
}
