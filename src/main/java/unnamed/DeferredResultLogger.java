/*
 * Builds a log message lazily from a schedule's id and a result. The text is formatted only when
 * invoke is called.
 */
package unnamed;

public final class DeferredResultLogger extends Lambda implements Invokable {
    final ScheduleRecord schedule;
    final ConfigModel result;

    public DeferredResultLogger(ScheduleRecord scheduleRecord, ConfigModel configModel) {
        super(0);
        this.schedule = scheduleRecord;
        this.result = configModel;
    }

    @Override // unnamed.Invokable
    public final String invoke() {
        return "Deferred result " + this.schedule.id + ' ' + this.result;
    }
}
