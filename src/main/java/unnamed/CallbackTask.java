/*
 * Subscription task: for each subscriber it wraps the subscriber and the stored callback in an
 * ObserverTask and hands that to the inherited scheduler instead of running it inline.
 */
package unnamed;

public final class CallbackTask extends BaseTask {
    public final Listener callback;

    public CallbackTask(Owner owner, Listener callback) {
        super(owner);
        this.callback = callback;
    }

    @Override
    public final void subscribeActual(Observer2 observer) {
        ObserverTask task = new ObserverTask(observer, this.callback, 0);
        scheduler.submit(task);
    }
}
