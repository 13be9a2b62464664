package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import androidx.lifecycle.Observer;

import unnamed.jb2;
import unnamed.ny2;
import unnamed.ua2;
import unnamed.wb2;

final class FunctionObserver implements Observer, wb2 {
    private final ua2 function;

    /**
     * Equality and hashCode go by the wrapped function, so two observers wrapping the same
     * function are equal and share a hash.
     */
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    public jb2 getFunctionDelegate() {
        return this.function;
    }

    public FunctionObserver(ua2 function) {
        ny2.f(function, "function");
        this.function = function;
    }

    public final boolean equals(Object other) {
        return other instanceof Observer && other instanceof wb2 && ny2.a(this.getFunctionDelegate(), ((wb2) other).getFunctionDelegate());
    }

    @Override
    public void onChanged(Object p0) {
        function.invoke(p0);
    }
}
