/*
 * RecyclerView row holder for a concession line in the order summary. On bind it sets the row
 * model on the generated binding, shows or hides the deal marker, loads the concession's icon with
 * Picasso and then sets the controller. Picasso reaches the holder through field injection from
 * the global injector in the constructor, so the injector must be ready before any holder is
 * created. If the field is still unset, bind throws.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.inject.Inject;
import com.squareup.picasso.Picasso;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowConcessionBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OrderSummaryConcessionViewHolder extends RecyclerView.ViewHolder {
    private final OrdersummaryRowConcessionBinding binder;
    @Inject
    private Picasso picasso;

    public OrderSummaryConcessionViewHolder(OrdersummaryRowConcessionBinding ordersummaryRowConcessionBinding) {
        super(ordersummaryRowConcessionBinding.getRoot());
        Intrinsics.checkNotNullParameter(ordersummaryRowConcessionBinding, "binder");
        this.binder = ordersummaryRowConcessionBinding;
        // Fills the @Inject picasso field; binding alone is not enough, because bind relies on
        // that field.
        Injection.getInjector().injectMembers(this);
    }

    public final void bind(OrderSummaryRowModelConcession orderSummaryRowModelConcession, OrderSummaryViewController orderSummaryViewController) {
        Intrinsics.checkNotNullParameter(orderSummaryRowModelConcession, "model");
        Intrinsics.checkNotNullParameter(orderSummaryViewController, "controller");
        this.binder.setModel(orderSummaryRowModelConcession);
        // Resolved from the theme attribute on each bind and used as both the placeholder and the
        // error image, so the icon is never blank while it loads or after a failed load.
        Drawable drawableFromAttribute = ViewUtils.getDrawableFromAttribute(R.attr.concessionDefaultImage, this.itemView.getContext());
        // For deals only the deal marker's visibility is set, and the regular icon keeps the
        // visibility it had before.
        if (orderSummaryRowModelConcession.getConcession().isDeal()) {
            this.binder.ordersummaryConcessionIconDeal.setVisibility(View.VISIBLE);
        } else {
            this.binder.ordersummaryConcessionIconDeal.setVisibility(View.GONE);
            this.binder.ordersummaryConcessionIcon.setVisibility(View.VISIBLE);
        }
        Picasso picasso = this.picasso;
        if (picasso != null) {
            // The icon load runs for deal rows as well, into the same ordersummaryConcessionIcon
            // view.
            picasso.load(orderSummaryRowModelConcession.getConcession().getIconUrl()).placeholder(drawableFromAttribute).error(drawableFromAttribute).into(this.binder.ordersummaryConcessionIcon);
            // The controller is set only after the load has started, so it stays unset when
            // picasso is missing.
            this.binder.setController(orderSummaryViewController);
            return;
        }
        // Throws UninitializedPropertyAccessException naming "picasso"; the throw null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("picasso");
        throw null;
    }

    public final OrdersummaryRowConcessionBinding getBinder() {
        return this.binder;
    }
}
