/*
 * Adds spacing around the ticket counter row only. That row always gets left and right insets, a
 * bottom inset if the list holds any normal, teaser or third-party ticket, and a top inset when
 * the row just before it is the accessibility row. View types are read from TicketListAdapter, so
 * with any other adapter no offsets are set.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import nz.co.garlerex.android.movie.abc.R;

import kotlin.jvm.internal.Intrinsics;

public final class TicketListItemMarginDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
        int adapterPosition = childViewHolder.getAdapterPosition();
        int previousViewType = -1;
        // Views with neither a current nor a previous position get no offsets
        if (adapterPosition == -1 && childViewHolder.getOldPosition() == -1) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        TicketListAdapter ticketListAdapter;
        if (adapter instanceof TicketListAdapter) {
            ticketListAdapter = (TicketListAdapter) adapter;
        } else {
            ticketListAdapter = null;
        }
        // View type ints are compared with enum ordinals, so the adapter must report ordinal
        // values for this check to match.
        if (ticketListAdapter != null
                && childViewHolder.getItemViewType() == TicketListItemType.VIEW_TYPE_TICKET_COUNTER.ordinal()) {
            // For the first row, or a view without an adapter position, previousPosition is
            // negative, and previousViewType stays -1, which matches no ordinal.
            int previousPosition = parent.getChildAdapterPosition(view) - 1;
            if (previousPosition >= 0) {
                previousViewType = ticketListAdapter.getItemViewType(previousPosition);
            }
            // Every view type in the adapter is collected on each call, so the bottom inset
            // depends on the whole list and not only on the neighbouring rows.
            ArrayList<Integer> viewTypes = new ArrayList<>();
            int itemCount = ticketListAdapter.getItemCount();
            for (int position = 0; position < itemCount; position++) {
                viewTypes.add(ticketListAdapter.getItemViewType(position));
            }
            outRect.left = parent.getResources().getDimensionPixelSize(R.dimen.default_space);
            outRect.right = parent.getResources().getDimensionPixelSize(R.dimen.default_space);
            if (!viewTypes.isEmpty()) {
                Iterator<Integer> iterator = viewTypes.iterator();
                while (iterator.hasNext()) {
                    int intValue = iterator.next().intValue();
                    // Subscription tickets are not in this set, so a list whose only tickets are
                    // subscription tickets leaves the bottom inset at zero.
                    if (intValue == TicketListItemType.VIEW_TYPE_NORMAL_TICKET.ordinal()
                            || intValue == TicketListItemType.VIEW_TYPE_TEASER_TICKET.ordinal()
                            || intValue == TicketListItemType.VIEW_TYPE_THIRD_PARTY_TICKET.ordinal()) {
                        outRect.bottom = parent.getResources().getDimensionPixelSize(R.dimen.default_space);
                        break;
                    }
                }
            }
            // For example, the rows header, accessibility, counter give the previous type
            // ACCESSIBILITY and a top inset; without the accessibility row the previous row is the
            // header and the top inset stays zero.
            if (previousViewType == TicketListItemType.VIEW_TYPE_ACCESSIBILITY.ordinal()) {
                outRect.top = parent.getResources().getDimensionPixelSize(R.dimen.default_space);
            }
        }
    }
}
