/*
 * Models one checkbox row wrapped around a target value of any type. A tap does not flip the
 * selected flag itself. onTap reads the current flag and publishes this row on the increment
 * subject when unselected, or on the decrement subject when selected, so subscribers must update
 * selected. The row starts unselected and enabled, and reports CHECKBOX_SELECTION instead of the
 * base class's NONE.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;

import io.reactivex.subjects.PublishSubject;

public final class CheckBoxSelectionRowViewModel<T> extends DetailRowViewModel implements ICheckBoxSelectionRowViewModel<T> {

    private final T target;
    /**
     * This class keeps its own row type because the base class's private rowType is fixed at NONE,
     * so getRowType is overridden to return this field.
     */
    private final DetailRowType rowType;
    private final ObservableBoolean selected;
    private final ObservableBoolean enabled;
    private final PublishSubject incrementEvent;
    private final PublishSubject decrementEvent;

    public CheckBoxSelectionRowViewModel(final T target) {
        this.target = target;
        this.rowType = DetailRowType.CHECKBOX_SELECTION;
        this.selected = new ObservableBoolean(false);
        this.enabled = new ObservableBoolean(true);
        this.incrementEvent = PublishSubject.create();
        this.decrementEvent = PublishSubject.create();
    }

    @Override
    public PublishSubject getDecrementEvent() {
        return this.decrementEvent;
    }

    @Override
    public ObservableBoolean getEnabled() {
        return enabled;
    }

    @Override
    public PublishSubject getIncrementEvent() {
        return this.incrementEvent;
    }

    @Override
    public DetailRowType getRowType() {
        return this.rowType;
    }

    @Override
    public ObservableBoolean getSelected() {
        return this.selected;
    }

    @Override
    public T getTarget() {
        return this.target;
    }

    @Override
    public void onTap() {
        if (!getSelected().get()) {
            // The payload is the row itself, so one subscriber can serve many rows and read the
            // target and selected flag from what it receives.
            getIncrementEvent().onNext(this);
        } else {
            getDecrementEvent().onNext(this);
        }

    }
}
