/*
 * Supplies the RxJava schedulers declared by the interface. Each one is built once in the
 * constructor and handed out unchanged by its getter.
 */
package nz.co.garlerex.android.movie.abc.feature.executor;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxExecutorsImpl implements RxExecutors {

    private final Scheduler ui;

    private final Scheduler io;

    private final ComputationScheduler computation;

    public RxExecutorsImpl() {
        // This is the Android main-thread scheduler, so work observed on it can touch views.
        ui = AndroidSchedulers.mainThread();
        io = Schedulers.io();
        // A new ComputationScheduler is constructed here instead of taking
        // Schedulers.computation(), so it is its own pool, separate from the library's shared one.
        computation = new ComputationScheduler();
    }

    @Override
    public Scheduler getIo() {
        return io;
    }

    @Override
    public Scheduler getUi() {
        return ui;
    }

    /**
     * The return type is narrowed to ComputationScheduler, which still satisfies the interface's
     * Scheduler return.
     */
    @Override
    public ComputationScheduler getComputation() {
        return computation;
    }
}
