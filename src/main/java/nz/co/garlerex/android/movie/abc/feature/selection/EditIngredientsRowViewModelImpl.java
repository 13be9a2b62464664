/*
 * Row view model for the SMART_MODIFIER row kind, whose only action is a tap. onTap pushes
 * Kotlin's Unit, which carries no data, into a publish subject exposed through getTapEvent.
 * Subscribers must attach before the tap, because a PublishSubject does not replay past events.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import kotlin.Unit;
import io.reactivex.subjects.PublishSubject;

public final class EditIngredientsRowViewModelImpl extends DetailRowViewModel implements EditIngredientsRowViewModel {

    private final DetailRowType rowType;
    private final PublishSubject tapEvent;

    public EditIngredientsRowViewModelImpl() {
        this.rowType = DetailRowType.SMART_MODIFIER;
        this.tapEvent = PublishSubject.create();
    }

    @Override
    public DetailRowType getRowType() {
        return this.rowType;
    }

    @Override
    public void onTap() {
        this.getTapEvent().onNext(Unit.INSTANCE);
    }

    @Override
    public PublishSubject getTapEvent() {
        return this.tapEvent;
    }

}
