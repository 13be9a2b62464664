/*
 * Adapts a one-argument Kotlin function into a LiveData Observer and passes each changed value
 * straight to that function. Equality and hash code are based on the wrapped function, so two
 * wrappers around the same function compare equal and hash alike.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    public Function getFunctionDelegate() {
        return this.function;
    }

    public FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    public final boolean equals(Object other) {
        // Matches any Observer that is also a FunctionAdapter, not only this class, and compares
        // the two delegates.
        return other instanceof Observer && other instanceof FunctionAdapter && Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public void onChanged(Object p0) {
        function.invoke(p0);
    }
}
