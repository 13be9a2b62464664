/*
 * Runs a source and, once it completes, subscribes the same observer to a fallback before
 * completing downstream. ResumeObserver is handed downstream as its disposable first, then
 * connected to the source. Its AtomicReference holds the current upstream disposable and is
 * replaced when the fallback attaches, so one dispose call reaches whichever stream is active.
 * Items and errors from either stream pass straight through.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableResumeWith extends FilmDetailsModel2 {
    public final CompletableRequest source;
    public final SourceStream fallback;

    public CompletableResumeWith(CompletableRequest s, SourceStream t) {
        this.source = s;
        this.fallback = t;
    }

    @Override // unnamed.FilmDetailsModel2
    public final void v(Observer2 o) {
        ResumeObserver parent = new ResumeObserver(o, this.fallback);

        // Done before connecting, so downstream holds the disposable before any event can arrive.
        o.onSubscribe(parent);

        source.connect(parent);
    }

    public static final class ResumeObserver extends AtomicReference<fn1>
    implements Observer2, Scope2, fn1 {

        private static final long serialVersionUID = -8948264376121066672L;

        final Observer2 downstream;

        SourceStream other;

        public ResumeObserver(Observer2 actual, SourceStream other) {
            this.other = other;
            this.downstream = actual;
        }

        @Override
        public void dispose() {
            DisposalHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposalHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(fn1 d) {
            // Called by the source and again by the fallback, so the reference ends up tracking
            // the fallback.
            DisposalHelper.replace(this, d);
        }

        @Override
        public void onNext(Object t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        // Once the first source completes, switch over to the other source exactly once.
        @Override
        public void onComplete() {
            // other is cleared before attaching, so the fallback's own onComplete reaches
            // downstream instead of resubscribing.
            SourceStream o = other;
            if (o != null) {
                other = null;
                o.attach(this);
            } else {
                downstream.onComplete();
            }
        }
    }
}
