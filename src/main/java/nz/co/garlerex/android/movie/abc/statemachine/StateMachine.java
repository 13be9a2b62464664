/*
 * Keeps the current flow type, its graph and a stack of visited states, and changes them when
 * screens call start, restore, next, back or reset. For next, the current state's graph entry
 * decides the move. A fixed next state is taken for CONTINUE. Otherwise the transitions for the
 * action are tried one by one through their asynchronous isAllowed promises. Shared fields are
 * read and written under the object's lock, and the moving flag lets only one next be pending at a
 * time.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Walks a flow's graph. The history holds the states passed through, the current one last; back
 * pops it. Moves are made and listeners told on the main thread.
 */
@Singleton
public class StateMachine implements IStateMachine, IStateMachineActions {
    private final IStateMachineConfigurationFactory configurationFactory;
    /**
     * A copy-on-write list, so listeners can be added or removed while a notification loop
     * iterates over it.
     */
    private final List<StateChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Never empty. It starts as [NONE], and replaceHistory, back and reset each leave at least one
     * state, so getCurrentState can always read the last entry.
     */
    private final List<State> history = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private StateMachineFlowType flowType;
    /**
     * Null until a flow is set, and next rejects every move while it is null.
     */
    private IStateMachineConfiguration configuration;
    /**
     * Set while the conditions of a move are evaluated, so a second tap does not move twice.
     */
    private boolean moving;

    @Inject
    public StateMachine(IStateMachineConfigurationFactory configurationFactory) {
        this.configurationFactory = configurationFactory;
        this.history.add(State.NONE);
    }

    @Override
    public synchronized State getCurrentState() {
        return history.get(history.size() - 1);
    }

    public synchronized StateMachineFlowType getFlowType() {
        return flowType;
    }

    /**
     * The states passed through, the first at the bottom and the current one last.
     */
    public synchronized List<State> getHistory() {
        return new ArrayList<>(history);
    }

    @Override
    public void start(StateMachineFlowType flowType, State state, State... previousStates) {
        // previousStates come nearest first, so they are reversed. start(flow,
        // SEAT_FIRST_TICKET_LIST, SEAT_FIRST_SEAT_MAP, FILM_SESSION_SELECTION, NONE) gives [NONE,
        // FILM_SESSION_SELECTION, SEAT_FIRST_SEAT_MAP, SEAT_FIRST_TICKET_LIST].
        List<State> states = new ArrayList<>();
        for (int i = previousStates.length - 1; i >= 0; i--) {
            states.add(previousStates[i]);
        }
        states.add(state);
        synchronized (this) {
            setFlow(flowType);
            replaceHistory(states);
        }
        runOnMain(() -> {
            for (StateChangeListener listener : listeners) {
                listener.onStart(flowType, state);
            }
        });
    }

    /**
     * Starts a flow at its default first state, above NONE.
     */
    public void start(StateMachineFlowType flowType) {
        start(flowType, configurationFactory.getDefaultInitialStateForFlow(flowType), State.NONE);
    }

    /**
     * Puts back a saved flow: history lists the states from the bottom, the current one last.
     */
    public void restore(StateMachineFlowType flowType, List<State> states) {
        final State[] current;
        synchronized (this) {
            setFlow(flowType);
            replaceHistory(states);
            // A snapshot taken under the lock, so listeners get the history exactly as restored
            // even if it changes before the posted call runs.
            current = history.toArray(new State[0]);
        }
        runOnMain(() -> {
            for (StateChangeListener listener : listeners) {
                listener.onHistoryReplaced(current);
            }
        });
    }

    @Override
    public Promise<State, String, Progress> next(final Action action) {
        final DeferredObject<State, String, Progress> result = new DeferredObject<>();
        final State from;
        final StateConfiguration stateConfiguration;
        synchronized (this) {
            from = getCurrentState();
            // Rejects without setting moving when no flow is set or the current state has no entry
            // in the graph, for example NONE below a flow's first screen.
            stateConfiguration = configuration == null ? null : configuration.getConfiguration().get(from);
            if (stateConfiguration == null) {
                return result.reject("No configuration for state " + from + " in flow " + flowType);
            }
            // The second call is rejected at once, and the pending move still completes.
            if (moving) {
                return result.reject("A move from " + from + " is already in progress");
            }
            moving = true;
        }

        // A state with a fixed next state accepts only CONTINUE, so ALTERNATE or FALLBACK fail
        // there.
        if (stateConfiguration.nextState != null) {
            if (action == Action.CONTINUE) {
                moveTo(from, action, stateConfiguration.nextState, result);
            } else {
                fail(result, "No " + action + " transition from " + from);
            }
            return result.promise();
        }

        // Collects the table cells whose column is the action as (target state, transition) pairs,
        // taken from the row key and cell value.
        final List<Map.Entry<State, Transition>> candidates = new ArrayList<>();
        Table<?, ?, ?> table = stateConfiguration.transitions;
        if (table != null) {
            for (Table.Cell<?, ?, ?> cell : table.cellSet()) {
                if (cell.getColumnKey() == action) {
                    candidates.add(new java.util.AbstractMap.SimpleImmutableEntry<>((State) cell.getRowKey(), (Transition) cell.getValue()));
                }
            }
        }
        evaluate(from, action, candidates.iterator(), result);
        return result.promise();
    }

    /**
     * Tries the targets in the order the graph lists them and takes the first whose condition holds.
     */
    private void evaluate(final State from, final Action action, final Iterator<Map.Entry<State, Transition>> candidates,
                          final DeferredObject<State, String, Progress> result) {
        if (!candidates.hasNext()) {
            fail(result, "No " + action + " transition allowed from " + from);
            return;
        }
        final Map.Entry<State, Transition> candidate = candidates.next();
        // Each isAllowed promise settles before the next candidate is tried. A null answer counts
        // as false, and a rejection ends the search with its message.
        candidate.getValue().isAllowed()
                .done(allowed -> {
                    if (allowed != null && allowed) {
                        moveTo(from, action, candidate.getKey(), result);
                    } else {
                        evaluate(from, action, candidates, result);
                    }
                })
                .fail(message -> fail(result, message));
    }

    private void moveTo(final State from, final Action action, final State to, final DeferredObject<State, String, Progress> result) {
        // The history changes on the main thread, whichever thread settled the conditions.
        runOnMain(() -> {
            synchronized (this) {
                moving = false;
                // If the current state is no longer the one the move started from, the move is
                // dropped and the promise rejected, rather than pushing the target on top of a
                // different state.
                if (getCurrentState() != from) {
                    result.reject("The flow left " + from + " before the move to " + to);
                    return;
                }
                history.add(to);
            }
            for (StateChangeListener listener : listeners) {
                listener.onNext(from, action, to);
            }
            // Resolves only after onNext has returned for every listener.
            result.resolve(to);
        });
    }

    private void fail(final DeferredObject<State, String, Progress> result, final String message) {
        runOnMain(() -> {
            synchronized (this) {
                // Clearing the flag here lets the next tap start a new move.
                moving = false;
            }
            result.reject(message);
        });
    }

    @Override
    public void back() {
        final State from;
        final State to;
        synchronized (this) {
            from = getCurrentState();
            // At the bottom, the only entry becomes NONE instead of being removed. Back from
            // [FILM_LIST] gives [NONE], and back from [NONE] stays there while listeners still get
            // onBack(NONE, NONE).
            if (history.size() > 1) {
                history.remove(history.size() - 1);
            } else {
                history.set(0, State.NONE);
            }
            to = getCurrentState();
        }
        runOnMain(() -> {
            for (StateChangeListener listener : listeners) {
                listener.onBack(from, to);
            }
        });
    }

    @Override
    public void reset(State state) {
        synchronized (this) {
            // When the current graph lacks the state, the flow types are searched in declaration
            // order and the first graph holding it is taken. If no graph holds it, the flow stays
            // as it was.
            if (configuration == null || !configuration.getConfiguration().containsKey(state)) {
                for (StateMachineFlowType type : StateMachineFlowType.values()) {
                    if (configurationFactory.getConfigurationForFlow(type).getConfiguration().containsKey(state)) {
                        setFlow(type);
                        break;
                    }
                }
            }
            // The history becomes just [state] with no NONE below it, so one back turns it into
            // [NONE].
            history.clear();
            history.add(state);
        }
        runOnMain(() -> {
            for (StateChangeListener listener : listeners) {
                listener.onReset(state);
            }
        });
    }

    @Override
    public void addListener(StateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(StateChangeListener listener) {
        listeners.remove(listener);
    }

    private void setFlow(@NonNull StateMachineFlowType flowType) {
        this.flowType = flowType;
        this.configuration = configurationFactory.getConfigurationForFlow(flowType);
        // With moving cleared, a move still pending in the old flow does not block the new one,
        // and its later moveTo still checks the current state.
        this.moving = false;
    }

    private void replaceHistory(List<State> states) {
        history.clear();
        history.addAll(states);
        if (history.isEmpty()) {
            history.add(State.NONE);
        }
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, so listeners are told before the calling
        // method returns. From other threads it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public synchronized String toString() {
        return "StateMachine(" + flowType + ", " + Arrays.toString(history.toArray()) + ")";
    }
}
