/*
 * Declares three RxJava schedulers: one for I/O work, one for the UI thread and one for
 * computation.
 */
package nz.co.garlerex.android.movie.abc.feature.executor;

import io.reactivex.Scheduler;

public interface RxExecutors {

    Scheduler getIo();

    Scheduler getUi();

    Scheduler getComputation();
}
