/*
 * Models one radio-button row around a target value and reports RADIO_SELECTION. onTap does not
 * change selected: it reads the flag and publishes this row on the increment subject when
 * unselected, or on the decrement subject when already selected. That leaves subscribers to set
 * selected and to apply any one-of-many rule across rows. The row starts unselected, enabled and
 * available with an empty unavailable message, and getConcessionItemId resolves the target the
 * same way as the quantity stepper row.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ModifierConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.PackageConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import io.reactivex.subjects.PublishSubject;

public final class RadioSelectionRowViewModel<T> extends DetailRowViewModel implements IRadioSelectionRowViewModel<T> {

    private final T target;
    private final DetailRowType rowType;
    private final ObservableBoolean selected;
    private final ObservableBoolean enabled;
    private final PublishSubject incrementEvent;
    private final PublishSubject decrementEvent;
    private final ObservableBoolean isUnavailable;
    private final ObservableField<String> unavailableMessage;

    public RadioSelectionRowViewModel(final T target) {
        this.target = target;
        this.rowType = DetailRowType.RADIO_SELECTION;
        this.selected = new ObservableBoolean(false);
        // onTap does not read this flag, so the enabled state only takes effect through whatever
        // binds or checks it.
        this.enabled = new ObservableBoolean(true);
        this.incrementEvent = PublishSubject.create();
        this.decrementEvent = PublishSubject.create();
        this.isUnavailable = new ObservableBoolean(false);
        this.unavailableMessage = new ObservableField<String>("");
    }

    /**
     * Returns the first matching id: a PurchasableConcession's own id, a modifier holder's
     * modifier id, or a package item holder's alternate child item id. For example, a modifier
     * holder target yields getModifier().getModifierId(). A target of any other type, or null,
     * returns null.
     */
    @Override
    public String getConcessionItemId() {
        final T target = this.getTarget();

        if (target instanceof PurchasableConcession) {
            final PurchasableConcession purchasable = (PurchasableConcession)this.getTarget();
            return purchasable.getId();
        }

        if (target instanceof ModifierConcessionDetailViewModel.ModifierHolder) {
            return ((ModifierConcessionDetailViewModel.ModifierHolder)getTarget()).getModifier().getModifierId();
        }

        if (target instanceof PackageConcessionDetailViewModel.PackageItemHolder) {
            return ((PackageConcessionDetailViewModel.PackageItemHolder)getTarget()).getAlternateChildItem().getId();
        }

        return null;
    }

    @Override
    public ObservableBoolean getEnabled() {
        return this.enabled;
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
    public ObservableField<String> getUnavailableMessage() {
        return this.unavailableMessage;
    }

    @Override
    public ObservableBoolean isUnavailable() {
        return this.isUnavailable;
    }

    @Override
    public PublishSubject getDecrementEvent() {
        return this.decrementEvent;
    }

    @Override
    public PublishSubject getIncrementEvent() {
        return this.incrementEvent;
    }

    /**
     * Example: a tap on an unselected row emits on incrementEvent; if a subscriber then sets
     * selected to true, the next tap emits on decrementEvent. Tapping a selected radio row
     * therefore asks for deselection rather than doing nothing.
     */
    @Override
    public void onTap() {
        if (!getSelected().get()) {
            getIncrementEvent().onNext(this);
        } else {
            getDecrementEvent().onNext(this);
        }
    }
}
