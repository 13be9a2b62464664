/*
 * Row view model for the INFO row kind, which adds an empty observable icon to the base text
 * fields. A tap publishes this row itself on a publish subject, so a subscriber can read the
 * tapped row's title or icon. Unlike the edit-ingredients row, which emits Unit, the payload here
 * identifies the row.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import io.reactivex.subjects.PublishSubject;

public final class InfoRowViewModel extends DetailRowViewModel implements IInfoRowViewModel {

    private final DetailRowType rowType;
    private final ObservableField<Drawable> icon;
    private final PublishSubject tapEvent;

    public InfoRowViewModel() {
        this.rowType = DetailRowType.INFO;
        this.icon = new ObservableField<Drawable>();
        this.tapEvent = PublishSubject.create();
    }

    @Override
    public ObservableField<Drawable> getIcon() {
        return this.icon;
    }

    @Override
    public DetailRowType getRowType() {
        return this.rowType;
    }

    @Override
    public void onTap() {
        this.getTapEvent().onNext(this);
    }

    @Override
    public PublishSubject getTapEvent() {
        return this.tapEvent;
    }


}
