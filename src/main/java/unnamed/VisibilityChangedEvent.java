/*
 * Event carrying visibility and foreground flags under the PAGE_VIEW reporting type, with a
 * toString that names both flags.
 */
package unnamed;

public class VisibilityChangedEvent extends BaseEvent {
    public final boolean isVisible;
    public final boolean isForegrounded;

    public VisibilityChangedEvent(boolean isVisible, boolean isForegrounded) {
        // Both flags are stored after the base event is tagged PAGE_VIEW.
        super(ReportingEventType.PAGE_VIEW);
        this.isVisible = isVisible;
        this.isForegrounded = isForegrounded;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReportingEvent.VisibilityChanged{isVisible=");
        sb.append(this.isVisible);
        sb.append(", isForegrounded=");
        return Util.appendWithSuffix(sb, this.isForegrounded, '}');
    }
}
