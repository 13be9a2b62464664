/*
 * A Single that subscribes to its source through a SubscribedMessage bound to the scheduler.
 * provide builds a separate ObservableSubscribeOn over the same source and scheduler.
 */
package unnamed;

public final class ObservableSubscribeOn2 extends Single implements ItemProvider {
    public final ObservableSource source;
    public final Scheduler scheduler;

    public ObservableSubscribeOn2(ObservableSource observableSource, Scheduler scheduler) {
        this.source = observableSource;
        this.scheduler = scheduler;
    }

    @Override // unnamed.ItemProvider
    public final FilmDetailsModel2 provide() {
        return new ObservableSubscribeOn(this.source, this.scheduler);
    }

    @Override // unnamed.Single
    public final void subscribeActual(SingleObserver singleObserver) {
        // Each subscription gets a new wrapper around the downstream observer, so subscribers
        // share no state here.
        SubscribedMessage subscribedMessage = new SubscribedMessage(singleObserver, this.scheduler, 1);
        this.source.subscribe(subscribedMessage);
    }
}
