/*
 * An observable operator that wraps each new downstream observer in a ScheduleObserver, together
 * with the function and sink provider, and subscribes that wrapper to the upstream source.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class ScheduleVisitor extends UpstreamObservable {
    public final Function sourceProvider;
    public final SinkProvider sinkProvider;

    public ScheduleVisitor(UpstreamSource upstreamSource, Function function, SinkProvider provider) {
        super(upstreamSource);
        this.sourceProvider = function;
        this.sinkProvider = provider;
    }

    @Override
    public final void subscribeObserver(Observer2 observer) {
        ScheduleObserver scheduleObserver = new ScheduleObserver(observer, this.sourceProvider, this.sinkProvider);
        // A new wrapper is created for each subscription, while the function and sink provider are
        // shared by all of them.
        this.source.subscribe(scheduleObserver);
    }
}
