/*
 * Contract for an informational row with an observable icon and a tap stream that onTap feeds.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import io.reactivex.Observable;

public interface IInfoRowViewModel extends IDetailRowViewModel {
    ObservableField<Drawable> getIcon();

    Observable getTapEvent();

    void onTap();
    
}
