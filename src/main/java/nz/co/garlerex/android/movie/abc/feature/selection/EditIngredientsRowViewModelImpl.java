package nz.co.garlerex.android.movie.abc.feature.selection;

import unnamed.EmptyResult;
import unnamed.EventRelay;

public final class EditIngredientsRowViewModelImpl extends DetailRowViewModel implements EditIngredientsRowViewModel {

    private final DetailRowType rowType;
    private final EventRelay tapEvent;

    public EditIngredientsRowViewModelImpl() {
        // Reported as SMART_MODIFIER, the type this row shares in the enum.
        this.rowType = DetailRowType.SMART_MODIFIER;
        this.tapEvent = new EventRelay();
    }

    @Override
    public DetailRowType getRowType() {
        return this.rowType;
    }

    @Override
    public void onTap() {
        this.getTapEvent().onNext(EmptyResult.INSTANCE);
    }

    @Override
    public EventRelay getTapEvent() {
        return this.tapEvent;
    }

}
