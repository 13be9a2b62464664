/*
 * Observable that emits view clicks. Subscribing on the main thread installs a click listener that
 * also acts as the observer's disposable, while subscribing on any other thread delivers an error.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

public final class ViewClickObservable extends FilmDetailsModel2 {
    public final View view;

    public ViewClickObservable(View view2) {
        Checks.requireParameterNotNull(view2, "view");
        this.view = view2;
    }

    @Override
    public final void subscribeActual(Observer2 observer) {
        Checks.requireParameterNotNull(observer, "observer");
        // Off the main looper, the observer still receives a disposable before onError, and no
        // listener is set on the view.
        if (!Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            observer.onSubscribe(new CallbackDisposable(Defaults.limiter));
            Thread currentThread = Thread.currentThread();
            Checks.requireNotNullValue(currentThread, "Thread.currentThread()");
            StringBuilder sb = new StringBuilder();
            sb.append("Expected to be called on the main thread but was " + currentThread.getName());
            observer.onError(new IllegalStateException(sb.toString()));
            return;
        }
        // The listener is handed to the observer before it is installed, so disposal is possible
        // once events can arrive; setOnClickListener replaces any existing click listener on the
        // view.
        ViewClickListener listener = new ViewClickListener(this.view, observer);
        observer.onSubscribe(listener);
        this.view.setOnClickListener(listener);
    }
}
