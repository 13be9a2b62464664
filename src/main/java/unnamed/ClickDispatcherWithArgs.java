/*
 * Routes a view click to one of three static handlers, picked by kind, passing the owner, the two
 * extra arguments given at construction and the clicked view. Kind 0 goes to the seat row handler
 * of the booking details list and kind 1 to the concession item handler. Every other kind goes to
 * the loyalty barcode handler. Each branch casts owner, first and second to the types that handler
 * takes, so a listener built with objects that don't match its kind throws ClassCastException when
 * clicked.
 */
package unnamed;

import android.view.View;

import com.google.zxing.BarcodeFormat;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemViewData;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionItemViewHolder;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.LoyaltyMemberDetailsComponent;
import nz.co.garlerex.android.movie.abc.ui.views.BookingDetailsSeatListContainer;
import nz.co.garlerex.android.movie.abc.ui.views.BookingRowSpec;

public final class ClickDispatcherWithArgs implements android.view.View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public ClickDispatcherWithArgs(Object owner, int kind, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1, negative values included, falls to the default branch.
        switch (kind) {
            case 0:
                BookingRowSpec rowSpec = (BookingRowSpec) first;
                List seatRows = (List) second;
                BookingDetailsSeatListContainer.onSeatRowClick((BookingDetailsSeatListContainer)owner, rowSpec, seatRows, view);
                break;
            case 1:
                ConcessionItemViewHolder.onConcessionClick(
                        (ConcessionItemViewData)owner,
                        (ConcessionItemViewHolder)first,
                        (PurchasableConcession)second,
                        view);
                break;
            default:
                LoyaltyMember loyaltyMember = (LoyaltyMember) first;
                BarcodeFormat barcodeFormat = (BarcodeFormat) second;
                LoyaltyMemberDetailsComponent.onBarcodeClick(
                        (LoyaltyMemberDetailsComponent)owner, loyaltyMember, barcodeFormat, view);
                break;
        }
    }
}
