package nz.co.garlerex.android.movie.abc.appservice;

import unnamed.ConstructorMarker;

public abstract class ConcessionsServiceError extends Exception {
    /**
     * The marker argument is ignored; this only delegates to the private constructor.
     */
    public ConcessionsServiceError(ConstructorMarker marker) {
        this();
    }

    private ConcessionsServiceError() {}
}
