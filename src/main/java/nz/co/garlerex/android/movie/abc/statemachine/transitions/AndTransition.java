/*
 * Decides whether every wrapped transition allows the move, and reports this as one promise.
 * isAllowed starts every child check up front, with no short-circuit, and hands the child promises
 * to the injected deferred manager's when. If the combined promise succeeds, resolveIfAllAllowed
 * turns the child booleans into one answer. If it fails, propagateRejection passes the failing
 * child's message on instead. The constructor must run member injection before isAllowed is
 * called, because isAllowed uses the manager.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import androidx.annotation.NonNull;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.promises.ConfigurableDeferredManager;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;
import org.jdeferred.multiple.OneResult;

/**
 * This transition is true if ALL the wrapped transitions return true
 */
public class AndTransition implements Transition {

    /**
     * Kept as given and never empty, because the constructor rejects an empty list.
     */
    private final Transition[] transitions;

    @Inject
    private ConfigurableDeferredManager defferedManager;

    public AndTransition(Transition... transitions) {
        // Fills the @Inject manager field. This runs before the argument check, so a bad call
        // still goes through injection first.
        Injection.getInjector().injectMembers(this);

        if (transitions.length == 0) {
            throw new IllegalArgumentException("Must pass at least one transition");
        }
        this.transitions = transitions;
    }

    @NonNull
    @Override
    public Promise<Boolean, String, Progress> isAllowed() {
        final DeferredObject<Boolean, String, Progress> result = new DeferredObject<>();

        final List<Promise<Boolean, String, Progress>> transitionResults = new ArrayList<>();
        for (Transition transition : transitions) {
            // Each child is asked in array order, so any work a child starts happens even if an
            // earlier child will answer false.
            final Promise<Boolean, String, Progress> transitionResult = transition.isAllowed();
            transitionResults.add(transitionResult);
        }

        defferedManager
                .when(transitionResults.toArray(new Promise[transitionResults.size()]))
                .then(resolves -> { AndTransition.resolveIfAllAllowed(result, resolves); })
                .fail(rejects -> { AndTransition.propagateRejection(result, rejects); });

        return result.promise();
    }

    private static void resolveIfAllAllowed(final DeferredObject<Boolean, String, Progress> deferred, final MultipleResults resolves) {
        // Stops at the first false and ignores the rest. For example, true, false, true resolves
        // false at the second entry, and true, true resolves true after the loop.
        for (OneResult resolve : resolves) {
            final Boolean value = (Boolean) resolve.getResult();
            if (!value) {
                deferred.resolve(false);
                return;
            }
        }

        deferred.resolve(true);
    }

    private static void propagateRejection(final DeferredObject<Boolean, String, Progress> deferred, final OneReject reject) {
        // Returns early so a deferred that has already settled is not rejected a second time.
        if (!deferred.isPending()) {
            return;
        }

        final String message = (String) reject.getReject();
        deferred.reject(message);
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        // Joins the children's strings in order, so A, B, C gives "A && B && C". The separator
        // depends on the builder's length, so a child that prints an empty string adds no
        // separator before the next child.
        for (Transition transition : transitions) {
            if (result.length() > 0) {
                result.append(" && ");
            }
            result.append(transition.toString());
        }

        return result.toString();
    }
}
