package nz.co.garlerex.android.movie.abc.feature.selection;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import unnamed.FilmDetailsModel2;

public interface IInfoRowViewModel extends IDetailRowViewModel {
    ObservableField<Drawable> getIcon();

    /**
     * The implementation sends the row itself on this event when it is tapped.
     */
    FilmDetailsModel2 getTapEvent();

    void onTap();
    
}
