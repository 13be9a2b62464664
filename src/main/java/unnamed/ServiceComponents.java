/*
 * An immutable bundle of tracker, event sink, session state, screen info, storage and an action,
 * each copied from the builder's fields when constructed.
 */
package unnamed;

import io.reactivex.functions.Action;

public final class ServiceComponents {
    public final Tracker tracker;
    public final EventSink eventSink;
    public final SessionState sessionState;
    public final ScreenInfo screenInfo;
    public final Storage storage;
    /**
     * Typed as an RxJava Action, which is a callback that takes no arguments.
     */
    public final Action clock;

    public ServiceComponents(ServiceComponentsBuilder builder) {
        this.tracker = builder.tracker;
        this.eventSink = builder.eventSink;
        this.sessionState = builder.sessionState;
        this.screenInfo = builder.screenInfo;
        this.storage = builder.storage;
        this.clock = builder.clock;
    }
}
