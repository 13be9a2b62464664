/*
 * A section heading row that reports SECTION_HEADING as its type and shows its divider until
 * something sets the shared flag to false.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import androidx.databinding.ObservableBoolean;

public final class SectionHeadingRowViewModel extends DetailRowViewModel implements ISectionHeadingRowViewModel {

    private final ObservableBoolean showDivider = new ObservableBoolean(true);

    @Override
    public DetailRowType getRowType() {
        return DetailRowType.SECTION_HEADING;
    }

    @Override
    public ObservableBoolean getShowDivider() {
        return this.showDivider;
    }
}
