/*
 * Binds the order summary's message row. The row is given only the controller and no model of its
 * own, so any data it shows reaches it through the controller. getBinder lets callers reach that
 * binding directly.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowMessageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OrderSummaryMessageViewHolder extends RecyclerView.ViewHolder {
    private final OrdersummaryRowMessageBinding binder;

    public OrderSummaryMessageViewHolder(OrdersummaryRowMessageBinding binder) {
        super(binder.getRoot());
        Intrinsics.checkNotNullParameter(binder, "binder");
        
        this.binder = binder;
    }

    public final void bind(OrderSummaryViewController controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        
        binder.setController(controller);
    }

    public final OrdersummaryRowMessageBinding getBinder() {
        return binder;
    }
    
}
