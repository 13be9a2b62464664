/*
 * Binds a totals row of the order summary to an OrderSummaryRowModelOther. bind sets only the
 * model, so this holder needs no controller.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTotalsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OrderSummaryOtherViewHolder extends RecyclerView.ViewHolder {
    private final OrdersummaryRowTotalsBinding binder;

    public OrderSummaryOtherViewHolder(OrdersummaryRowTotalsBinding binder) {
        super(binder.getRoot());
        Intrinsics.checkNotNullParameter(binder, "binder");
        
        this.binder = binder;
    }

    /**
     * A reused row simply receives the new model, and the change applies on the next binding pass.
     */
    public final void bind(OrderSummaryRowModelOther model) {
        Intrinsics.checkNotNullParameter(model, "model");
        binder.setModel(model);
    }

    public final OrdersummaryRowTotalsBinding getBinder() {
        return binder;
    }
}
