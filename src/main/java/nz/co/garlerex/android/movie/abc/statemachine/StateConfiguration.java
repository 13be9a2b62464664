/*
 * Holds one state's outgoing route as either a single fixed next state or a table of guarded
 * targets; the two public constructors each pass null for the other, so one of the two is always
 * null.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.Table;

public class StateConfiguration {
    @NonNull
    public final State state;

    @Nullable
    public final State nextState;

    /**
     * Rows are target states, columns are actions and values are transitions.
     */
    @Nullable
    public final Table transitions;

    public StateConfiguration(@NonNull State state, @NonNull State nextState) {
        this(state, nextState, null);
    }

    public StateConfiguration(@NonNull State state, @NonNull Table transitions) {
        this(state, null, transitions);
    }

    private StateConfiguration(@NonNull State state, @Nullable State nextState, @Nullable Table transitions) {
        this.state = state;
        this.nextState = nextState;
        this.transitions = transitions;
    }
}
