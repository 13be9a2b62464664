/*
 * Flow collector for a presenter: each emitted value reports its index as an event. Once loading
 * is done, it reads the latest snapshot and navigates to a page change built from that snapshot.
 */
package unnamed;

import java.util.List;

public final class StatusCollector implements FlowCollector {
    public final Presenter presenter;

    public StatusCollector(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        EmitValue emitted = (EmitValue) value;
        int index = emitted.index;
        Presenter presenter = this.presenter;
        presenter.events.accept(new IndexChanged(index));
        // While loading, only the index event is sent; navigation waits for a non-loading value.
        if (!emitted.loading) {
            SnapshotHolder.Snapshot snapshot = (SnapshotHolder.Snapshot) ((ListenerWrapper) presenter.events.holder.state).getValue();
            PageInfo page = snapshot.page();
            List items = presenter.items;
            int currentIndex = snapshot.currentIndex;
            // Labels are looked up by the snapshot's two indices, so both must be valid positions
            // in presenter.items or get throws.
            String currentLabel = ((Presenter.Item) items.get(currentIndex)).label;
            int previousIndex = snapshot.previousIndex;
            String previousLabel = ((Presenter.Item) items.get(previousIndex)).label;
            presenter.navigate(new PageChange(page, currentIndex, currentLabel, previousIndex, previousLabel), NavigationState.resolve(presenter.navigation, null, page, null, 5));
        }
        return EmptyResult.INSTANCE;
    }
}
