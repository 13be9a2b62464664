/*
 * Shows how many tickets are selected against the order maximum in one list row. Companion.create
 * inflates the row layout, and bind refreshes the opacity, enabled state and text every time the
 * row is shown. Because bind sets all three each time, a recycled row never keeps values from an
 * earlier item.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ViewTicketCounterBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TicketCounterViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion(null);
    private final ViewTicketCounterBinding binding;

    public TicketCounterViewHolder(ViewTicketCounterBinding viewTicketCounterBinding, DefaultConstructorMarker syntheticDefaultsMarker) {
        this(viewTicketCounterBinding);
    }

    private TicketCounterViewHolder(ViewTicketCounterBinding viewTicketCounterBinding) {
        super(viewTicketCounterBinding.getRoot());
        this.binding = viewTicketCounterBinding;
    }

    public final void bind(TicketListItemTicketCounter ticketListItemTicketCounter) {
        Intrinsics.checkNotNullParameter(ticketListItemTicketCounter, "item");
        // The limit counts as reached once the selected count equals or exceeds the maximum; for
        // example 4 of 4 gives true and 3 of 4 gives false.
        boolean limitReached = ticketListItemTicketCounter.getNumSelectedTickets() >= ticketListItemTicketCounter.getMaxTicketsForOrder();
        // The background alpha is 255 when the limit is reached and 80 out of 255 otherwise.
        this.binding.getRoot().getBackground().setAlpha(limitReached ? 255 : 80);
        // The row is disabled while the limit is reached and enabled otherwise.
        this.binding.getRoot().setEnabled(!limitReached);
        // The counter text is filled from a format string, with the selected count as the first
        // argument and the maximum as the second, for example 2 and 6.
        this.binding.tvQuantity.setText(this.binding.getRoot().getContext().getString(R.string.seat_first_ticket_counter, Integer.valueOf(ticketListItemTicketCounter.getNumSelectedTickets()), Integer.valueOf(ticketListItemTicketCounter.getMaxTicketsForOrder())));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker syntheticDefaultsMarker) {
            this();
        }

        private Companion() {
        }

        public final TicketCounterViewHolder create(ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // Passing false for attachToParent leaves adding the view to RecyclerView; the parent
            // is given only so the layout params are resolved.
            ViewTicketCounterBinding inflate = ViewTicketCounterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            return new TicketCounterViewHolder(inflate, null);
        }
    }
}
