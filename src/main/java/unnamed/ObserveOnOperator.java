package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Subscribes to the source with an observer that uses the given time, unit and a worker of the
 * given scheduler. Unless errors are delayed, the downstream observer is serialized first.
 */
public final class ObserveOnOperator extends UpstreamOperator {
  public final TaskScheduler scheduler;
  public final long timeout;
  public final TimeUnit unit;
  public final boolean delayError;


  public ObserveOnOperator(
      Source2 source, long timeout, TimeUnit unit, TaskScheduler scheduler, boolean delayError) {
    super(source);
    this.timeout = timeout;
    this.unit = unit;
    this.scheduler = scheduler;
    this.delayError = delayError;
  }

  
  @Override
  public final void subscribeActual(Observer2 observer) {
    Observer2 observable = delayError ? observer : new SerializingObserver(observer);
    source.subscribe(
        new ScheduledObserver(
        		observable, timeout, unit, scheduler.createWorker(), delayError));
  }
  
  
}
