/*
 * Continuation that can be cancelled with a cause, resumed directly or through a function, tried
 * for resumption, and given a handler to run on cancellation.
 */
package unnamed;

public interface ResumableContinuation extends Continuation {
    boolean cancelWith(Throwable th);

    void completeWith(Function1 function1, Object obj);

    void resumeWith(Object obj);

    void setOnCancellation(OnCancellation onCancellation);

    TryResult tryResumeWith(Function1 function1, Object obj);
}
