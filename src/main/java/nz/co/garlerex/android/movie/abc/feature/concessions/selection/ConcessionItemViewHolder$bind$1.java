/*
 * Callback that bind registers for a concession's availability status. Each time a status arrives,
 * it updates the availability fields in the cell's shared view data. It also resets the
 * selected-quantity badge from the current order state. It keeps the view data, holder and
 * concession captured at bind time and reads the holder's package-private order state and string
 * resources.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import org.jetbrains.annotations.NotNull;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionAvailabilityStatus;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemViewData;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ConcessionItemViewHolder$bind$1 extends Lambda implements Function1 {
    final PurchasableConcession $concession;
    final ConcessionItemViewData viewData;

    public ConcessionItemViewHolder$bind$1(ConcessionItemViewData viewData, ConcessionItemViewHolder holder, PurchasableConcession concession) {
        super(1);
        this.viewData = viewData;
        this.holder = holder;
        this.$concession = concession;
    }

    final ConcessionItemViewHolder holder;

    @Override
    public Object invoke(Object obj) {
        // Untyped Function1 entry point: it casts the argument to a status, and a non-status
        // argument throws ClassCastException.
        invoke((ConcessionAvailabilityStatus) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull ConcessionAvailabilityStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.viewData.availabilityStatusToViewData(status, this.holder.stringResources);
        // Re-reads the badge count so the badge matches the order after any status change.
        this.viewData.getSelectedQuantity().set(this.holder.orderState.getSelectedConcessions().getBadgeCount(this.$concession));
    }
}
