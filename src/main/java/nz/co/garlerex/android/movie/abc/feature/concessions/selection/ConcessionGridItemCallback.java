package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingTimeViewData;

/**
 * Told when a cell of the concession grid is tapped: an available item, or one that can't be sold
 * now, with the days and hours it can be.
 */
public interface ConcessionGridItemCallback {
    void onConcessionItemSelected(PurchasableConcession concession, boolean isMemberLoggedIn);

    void onRestrictedConcessionItemSelected(String description, List<SellingTimeViewData> availability);
}
