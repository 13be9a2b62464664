/*
 * Models a row whose quantity is changed by stepper buttons, for a target value of any type.
 * increment and decrement never touch the quantity. Each publishes this row on its own subject,
 * and subscribers decide the new value and set quantity and maxReached. The row starts with
 * quantity 0, every flag false and an empty unavailable message, and reports
 * QUANTITY_STEPPER_SELECTION. getConcessionItemId maps the target to an item id for the
 * unavailable-row contract.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ModifierConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.PackageConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import io.reactivex.subjects.PublishSubject;

public final class QuantityStepperSelectionRowViewModel<T> extends DetailRowViewModel implements IQuantityStepperSelectionRowViewModel<T> {

    private final T target;
    private final DetailRowType rowType;
    private final PublishSubject incrementEvent;
    private final PublishSubject decrementEvent;
    private final ObservableInt quantity;
    private final ObservableBoolean maxReached;
    private final ObservableBoolean isParentSelection;
    private final ObservableBoolean isUnavailable;
    private final ObservableField<String> unavailableMessage;

    public QuantityStepperSelectionRowViewModel(final T target) {
        this.target = target;
        this.rowType = DetailRowType.QUANTITY_STEPPER_SELECTION;
        this.incrementEvent = PublishSubject.create();
        this.decrementEvent = PublishSubject.create();
        // The no-argument ObservableInt holds 0, so a fresh row shows a zero quantity until a
        // subscriber sets it.
        this.quantity = new ObservableInt();
        this.maxReached = new ObservableBoolean(false);
        this.isParentSelection = new ObservableBoolean(false);
        this.isUnavailable = new ObservableBoolean(false);
        // Starts as an empty string rather than null, so a binding that reads the message has a
        // string before any is set.
        this.unavailableMessage = new ObservableField<String>("");
    }

    @Override
    public void decrement() {
        // The payload is the row itself, so one subscriber can handle every stepper and read the
        // target and current quantity from the event.
        this.getDecrementEvent().onNext(this);
    }

    /**
     * Checks the target against three kinds in order and returns the first match. A
     * PurchasableConcession gives its own id, a modifier holder gives its modifier's id, and a
     * package item holder gives its alternate child item's id. Any other target, including null
     * (instanceof is false for null), yields null, so callers must handle a missing id.
     */
    @Override
    public String getConcessionItemId() {
        final T target = this.getTarget();

        if (target instanceof PurchasableConcession) {
            final PurchasableConcession purchasable = (PurchasableConcession)this.getTarget();
            return purchasable.getId();
        }

        // This branch requires the holder's modifier to be non-null, since the id is read straight
        // from it.
        if (target instanceof ModifierConcessionDetailViewModel.ModifierHolder) {
            return ((ModifierConcessionDetailViewModel.ModifierHolder)getTarget()).getModifier().getModifierId();
        }

        if (target instanceof PackageConcessionDetailViewModel.PackageItemHolder) {
            // This branch likewise requires the holder's alternate child item to be non-null.
            return ((PackageConcessionDetailViewModel.PackageItemHolder)getTarget()).getAlternateChildItem().getId();
        }

        return null;
    }

    @Override
    public PublishSubject getDecrementEvent() {
        return this.decrementEvent;
    }

    @Override
    public PublishSubject getIncrementEvent() {
        return this.incrementEvent;
    }

    @Override
    public ObservableBoolean getMaxReached() {
        return this.maxReached;
    }

    @Override
    public ObservableInt getQuantity() {
        return this.quantity;
    }

    @Override
    public DetailRowType getRowType() {
        return this.rowType;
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
    public void increment() {
        // As with decrement, only the event is sent. If no subscriber updates quantity, the
        // displayed value stays where it was.
        this.getIncrementEvent().onNext(this);
    }

    @Override
    public ObservableBoolean isParentSelection() {
        return this.isParentSelection;
    }

    @Override
    public ObservableBoolean isUnavailable() {
        return this.isUnavailable;
    }
}
