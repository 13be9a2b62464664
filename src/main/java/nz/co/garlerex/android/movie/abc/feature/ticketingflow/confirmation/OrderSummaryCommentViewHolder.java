/*
 * RecyclerView row holder for the order summary's comment row. It keeps the generated data binding
 * and, on bind, gives that binding the OrderSummaryViewController so the layout's expressions can
 * reach it.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowCommentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OrderSummaryCommentViewHolder extends RecyclerView.ViewHolder {
    private final OrdersummaryRowCommentBinding binder;

    public OrderSummaryCommentViewHolder(OrdersummaryRowCommentBinding ordersummaryRowCommentBinding) {
        // getRoot is called before the null check, so a null binding fails in that call rather
        // than with the named-parameter message.
        super(ordersummaryRowCommentBinding.getRoot());
        Intrinsics.checkNotNullParameter(ordersummaryRowCommentBinding, "binder");
        this.binder = ordersummaryRowCommentBinding;
    }

    public final void bind(OrderSummaryViewController orderSummaryViewController) {
        Intrinsics.checkNotNullParameter(orderSummaryViewController, "controller");
        this.binder.setController(orderSummaryViewController);
    }

    public final OrdersummaryRowCommentBinding getBinder() {
        return this.binder;
    }
}
