/*
 * Debounces typing: before each text change it sets a shared state to true, cancels the job
 * launched for the previous change and launches a fresh delayed task, so every change restarts the
 * delay.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class DebouncedTextWatcher implements TextWatcher {

    public final LoyaltyApi scope;
    public final ObjectRef jobRef;
    public final CoroutineScopeImpl dispatcher;
    public final long delayMillis;

    public DebouncedTextWatcher(LoyaltyApi scope, ObjectRef jobRef, CoroutineScopeImpl dispatcher, long delay) {
        this.scope = scope;
        this.jobRef = jobRef;
        this.dispatcher = dispatcher;
        this.delayMillis = delay;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Checks.checkNotNullParameter(s, "");
        ((StateHolder) scope).setValue(Boolean.TRUE);
        // jobRef holds the most recently launched job across calls; a null element means there is
        // nothing to cancel.
        CancellableJob job = (CancellableJob)jobRef.element;
        if (job != null) {
            job.cancel(null);
        }
        DebounceTask debounceJob = new DebounceTask(delayMillis, scope, null);
        jobRef.element = CoroutineLauncher.launch(dispatcher, null, null, debounceJob, 3);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The other two callbacks only check their argument; all debouncing happens in
        // beforeTextChanged.
        Checks.checkNotNullParameter(s, "");
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Checks.checkNotNullParameter(s, "");
    }
}
