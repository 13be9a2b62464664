/*
 * Binds the order summary's title row. bind gives the row binding a header model and the
 * controller. Unlike the voucher item holder, it does not call executePendingBindings, so a
 * rebound row picks up its new values on the next binding pass rather than immediately.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTitleBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OrderSummaryHeaderViewHolder extends RecyclerView.ViewHolder {
    private final OrdersummaryRowTitleBinding binder;

    public OrderSummaryHeaderViewHolder(OrdersummaryRowTitleBinding binder) {
        super(binder.getRoot());
        Intrinsics.checkNotNullParameter(binder, "binder");
        
        this.binder = binder;
    }

    public final void bind(OrderSummaryRowModelHeader model, OrderSummaryViewController controller) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(controller, "controller");
        
        binder.setModel(model);
        binder.setController(controller);
}

    public final OrdersummaryRowTitleBinding getBinder() {
        return binder;
    }
}
