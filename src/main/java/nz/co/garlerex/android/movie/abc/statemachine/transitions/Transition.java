package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Promise;

/**
 * A condition on an edge of the flow graph. The edge may be taken when the promise resolves true.
 */
public interface Transition {
    @NonNull
    Promise<Boolean, String, Progress> isAllowed();
}
