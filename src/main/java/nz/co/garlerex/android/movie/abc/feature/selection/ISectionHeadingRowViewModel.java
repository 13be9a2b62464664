/*
 * A detail row heading whose divider visibility can be observed and changed.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;

public interface ISectionHeadingRowViewModel extends IDetailRowViewModel {
    ObservableBoolean getShowDivider();
}
