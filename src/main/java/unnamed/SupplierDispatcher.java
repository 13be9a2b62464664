/*
 * call() switches on kind to pick the owner's builder; only kind 12 is mapped, and every other
 * kind throws when the source is first built.
 */
package unnamed;

import java.util.concurrent.Callable;

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsAuthServiceImpl;

/**
 * Builds a deferred source from its owner when subscribed; kind picks the owner's builder.
 */
public final class SupplierDispatcher implements Callable {
    public final Object owner;
    public final int kind;

    public SupplierDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 12:
                // owner must be the points auth service for kind 12, or the cast fails with
                // ClassCastException.
                return QantasPointsAuthServiceImpl.showAuthAppFlow((QantasPointsAuthServiceImpl) owner);
            default:
                throw new IllegalArgumentException("No source for kind " + kind);
        }
    }
}
