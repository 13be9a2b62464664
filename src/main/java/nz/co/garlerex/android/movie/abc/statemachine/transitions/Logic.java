/*
 * Builds composite conditions for flow-graph edges: allow gives one that always resolves true, not
 * inverts another's answer, and and/or wrap several in AndTransition and OrTransition. Each result
 * is itself a Transition, so they nest, and toString prints the expression; for example
 * not(allow()) prints "!true".
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Combines transitions into the conditions of the flow graphs.
 */
public final class Logic {
    private Logic() {
    }

    public static Transition allow() {
        return new Transition() {
            @NonNull
            @Override
            public Promise<Boolean, String, Progress> isAllowed() {
                return new DeferredObject<Boolean, String, Progress>().resolve(true);
            }

            @Override
            public String toString() {
                return "true";
            }
        };
    }

    public static Transition not(final Transition transition) {
        return new Transition() {
            @NonNull
            @Override
            public Promise<Boolean, String, Progress> isAllowed() {
                final DeferredObject<Boolean, String, Progress> result = new DeferredObject<>();
                // Each call asks the inner transition afresh; a rejection passes its message
                // through unchanged, so a failure is never turned into an allowed answer.
                transition.isAllowed()
                        .done(allowed -> result.resolve(!allowed))
                        .fail(result::reject);
                return result.promise();
            }

            @Override
            public String toString() {
                return "!" + transition;
            }
        };
    }

    public static Transition and(Transition... transitions) {
        return new AndTransition(transitions);
    }

    public static Transition or(Transition... transitions) {
        return new OrTransition(transitions);
    }
}
