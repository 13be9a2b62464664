/*
 * Wraps a Kotlin one-argument function as a LiveData Observer and forwards each onChanged value to
 * that function. Equality and hash code follow the wrapped function, so two adapters around the
 * same function compare equal.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;

final class ObserverFunctionAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    public ObserverFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        // Another object counts as equal only if it is both an Observer and a FunctionAdapter and
        // its delegate equals this one's; Intrinsics.areEqual also treats two nulls as equal.
        return other instanceof Observer && other instanceof FunctionAdapter
                ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())
                : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
