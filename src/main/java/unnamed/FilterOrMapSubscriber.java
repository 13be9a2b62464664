/*
 * Forwards stream items downstream after filtering them with a predicate or transforming them with
 * a mapper. The inherited sourceMode picks the path: at 0, onNext does the work itself, and any
 * other value makes onNext forward only null. In that case poll applies the same filter or mapping
 * to the inherited queue.
 */
package unnamed;

public final class FilterOrMapSubscriber extends FuseableObserverBase {
    // 0 filters with a ValuePredicate, any other value maps with a Function2.
    public final int mode;
    public final Object function;

    public FilterOrMapSubscriber(Observer2 downstream, Object function, int mode) {
        super(downstream);
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final void onNext(Object value) {
        Object mapped;
        switch (this.mode) {
            case 0:
                int fusion = this.sourceMode;
                Observer2 downstream = this.downstream;
                // Without fusion, a throwing predicate disposes the upstream and reports through
                // onError, and the item is dropped.
                if (fusion == 0) {
                    try {
                        if (!((ValuePredicate) this.function).test(value)) {
                            return;
                        }
                    } catch (Throwable error) {
                        FatalErrors.throwIfFatal(error);
                        this.upstream.dispose();
                        onError(error);
                        return;
                    }
                    downstream.onNext(value);
                } else {
                    downstream.onNext(null);
                }
                break;
            default:
                // In map mode, items that arrive after done is set are ignored; filter mode makes
                // no such check.
                if (!this.done) {
                    int fusion2 = this.sourceMode;
                    Observer2 downstream2 = this.downstream;
                    if (fusion2 == 0) {
                        try {
                            mapped = ((Function2) this.function).apply(value);
                            // A null result throws here, and the catch then turns it into onError
                            // like any other mapper failure.
                            NullChecks.requireNonNull(mapped, "The mapper function returned a null value.");
                        } catch (Throwable error) {
                            FatalErrors.throwIfFatal(error);
                            this.upstream.dispose();
                            onError(error);
                            return;
                        }
                    } else {
                        mapped = null;
                    }
                    downstream2.onNext(mapped);
                    break;
                }
                break;
        }
    }

    @Override
    public final Object poll() {
        Object result;
        switch (this.mode) {
            case 0:
                Object item;
                do {
                    // Keeps draining the queue until an item passes the predicate, or returns null
                    // once the queue yields nothing.
                    item = this.queue.poll();
                } while (item != null && !((ValuePredicate) this.function).test(item));
                result = item;
                break;
            default:
                result = this.queue.poll();
                if (result != null) {
                    // Only non-null items are mapped; a null from the queue is returned as it is.
                    result = ((Function2) this.function).apply(result);
                    NullChecks.requireNonNull(result, "The mapper function returned a null value.");
                }
                break;
        }
        return result;
    }
}
