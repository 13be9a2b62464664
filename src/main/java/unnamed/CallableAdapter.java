package unnamed;

import java.util.concurrent.Callable;

import nz.co.garlerex.android.movie.abc.feature.settings.DisplayConfigStorageImpl;

/**
 * Runs the owner's deferred work when a subscriber asks for it; the kind tells the call sites
 * apart.
 */
public final class CallableAdapter implements Callable {
    public final Object owner;
    public final int kind;

    public CallableAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        return DisplayConfigStorageImpl.loadDisplay((DisplayConfigStorageImpl) this.owner);
    }
}
