/*
 * A RecyclerView adapter that maps each OrderSummaryRowModel subclass to a view type, inflates a
 * layout per type and binds the row to the matching holder. getItemViewType picks the type by
 * instanceof, onCreateViewHolder builds the holder for that type, and onBindViewHolder casts the
 * row back by holder class, so the three must stay in step. Header and concession holders get both
 * row and controller; message, comment and voucher holders read only the controller. The adapter
 * keeps its own copy of the row list, which update replaces as a whole.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowCommentBinding;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowConcessionBinding;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowMessageBinding;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTitleBinding;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTotalsBinding;
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowVoucherBinding;

/**
 * The rows of the order summary. Each kind of OrderSummaryRowModel has its own row layout; rows
 * that show the controller's state are bound to the controller.
 */
public final class OrderSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids; only their distinctness matters. TYPE_SEPARATOR has no instanceof check of
     * its own and is the fallback for any row of no other kind.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_TICKET = 2;
    private static final int TYPE_CONCESSION = 3;
    private static final int TYPE_SECTION = 4;
    private static final int TYPE_MESSAGE = 5;
    private static final int TYPE_COMMENT = 6;
    private static final int TYPE_OTHER = 7;
    private static final int TYPE_SEPARATOR = 8;
    private static final int TYPE_VOUCHER = 9;

    /**
     * Handed to the holders that show controller state or report actions to it.
     */
    private final OrderSummaryViewController controller;
    private List<OrderSummaryRowModel> rows;

    public OrderSummaryAdapter(List<OrderSummaryRowModel> rows, OrderSummaryViewController controller) {
        // A copy, so later edits to the caller's list reach the adapter only through update; a
        // null list throws NullPointerException here.
        this.rows = new ArrayList<>(rows);
        this.controller = controller;
    }

    /**
     * Replaces every row and redraws the list.
     */
    public void update(List<OrderSummaryRowModel> rows) {
        this.rows = new ArrayList<>(rows);
        // Redraws every visible row, as no per-row difference is worked out; an empty list leaves
        // zero items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an OrderSummaryRowModelTicket yields 2 and gets a TicketViewHolder; an
        // OrderSummaryRowModelSeparator, or any subclass not listed, yields 8.
        OrderSummaryRowModel row = rows.get(position);
        if (row instanceof OrderSummaryRowModelHeader) {
            return TYPE_HEADER;
        } else if (row instanceof OrderSummaryRowModelTicket) {
            return TYPE_TICKET;
        } else if (row instanceof OrderSummaryRowModelConcession) {
            return TYPE_CONCESSION;
        } else if (row instanceof OrderSummaryRowModelSection) {
            return TYPE_SECTION;
        } else if (row instanceof OrderSummaryRowModelMessage) {
            return TYPE_MESSAGE;
        } else if (row instanceof OrderSummaryRowModelComment) {
            return TYPE_COMMENT;
        } else if (row instanceof OrderSummaryRowModelOther) {
            return TYPE_OTHER;
        } else if (row instanceof OrderSummaryRowModelVoucher) {
            return TYPE_VOUCHER;
        }
        return TYPE_SEPARATOR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header, concession, message, comment, totals and voucher holders take generated binding
        // classes; ticket, section and separator holders take plain inflated views.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new OrderSummaryHeaderViewHolder(OrdersummaryRowTitleBinding.inflate(inflater, parent, false));
            case TYPE_TICKET:
                return new TicketViewHolder(inflater.inflate(R.layout.ordersummary_row_ticket, parent, false));
            case TYPE_CONCESSION:
                return new OrderSummaryConcessionViewHolder(OrdersummaryRowConcessionBinding.inflate(inflater, parent, false));
            case TYPE_SECTION:
                return new SectionViewHolder(inflater.inflate(R.layout.ordersummary_row_section, parent, false));
            case TYPE_MESSAGE:
                return new OrderSummaryMessageViewHolder(OrdersummaryRowMessageBinding.inflate(inflater, parent, false));
            case TYPE_COMMENT:
                return new OrderSummaryCommentViewHolder(OrdersummaryRowCommentBinding.inflate(inflater, parent, false));
            case TYPE_OTHER:
                return new OrderSummaryOtherViewHolder(OrdersummaryRowTotalsBinding.inflate(inflater, parent, false));
            case TYPE_VOUCHER:
                return new OrderSummaryDealVoucherInputViewHolder(OrdersummaryRowVoucherBinding.inflate(inflater, parent, false));
            // Reached for TYPE_SEPARATOR, the only type getItemViewType returns that no case above
            // names.
            default:
                return new SeparatorViewHolder(inflater.inflate(R.layout.ordersummary_row_separator, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast holds because the holder was built for this row's own type; separator holders
        // match no branch and keep their layout as inflated.
        OrderSummaryRowModel row = rows.get(position);
        if (holder instanceof OrderSummaryHeaderViewHolder) {
            ((OrderSummaryHeaderViewHolder) holder).bind((OrderSummaryRowModelHeader) row, controller);
        } else if (holder instanceof TicketViewHolder) {
            ((TicketViewHolder) holder).bind((OrderSummaryRowModelTicket) row);
        } else if (holder instanceof OrderSummaryConcessionViewHolder) {
            ((OrderSummaryConcessionViewHolder) holder).bind((OrderSummaryRowModelConcession) row, controller);
        } else if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).bind((OrderSummaryRowModelSection) row);
        } else if (holder instanceof OrderSummaryMessageViewHolder) {
            ((OrderSummaryMessageViewHolder) holder).bind(controller);
        } else if (holder instanceof OrderSummaryCommentViewHolder) {
            ((OrderSummaryCommentViewHolder) holder).bind(controller);
        } else if (holder instanceof OrderSummaryOtherViewHolder) {
            ((OrderSummaryOtherViewHolder) holder).bind((OrderSummaryRowModelOther) row);
        } else if (holder instanceof OrderSummaryDealVoucherInputViewHolder) {
            ((OrderSummaryDealVoucherInputViewHolder) holder).bind(controller);
        }
    }

    /**
     * Looks up its three views once at creation, so binding a reused holder only sets texts and
     * visibility.
     */
    static final class TicketViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView price;
        private final TextView secondaryPrice;

        TicketViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ordersummary_ticket_title);
            price = itemView.findViewById(R.id.ordersummary_ticket_price);
            secondaryPrice = itemView.findViewById(R.id.ordersummary_ticket_secondary_price);
        }

        void bind(OrderSummaryRowModelTicket row) {
            title.setText(row.getTicketTitle());
            price.setText(row.getTicketPrice());
            secondaryPrice.setText(row.getSecondaryPrice());
            // The visibility comes from the row as a View constant, so a ticket with no points
            // price can hide that line.
            secondaryPrice.setVisibility(row.getSecondaryPriceVisibility());
        }
    }

    static final class SectionViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;

        SectionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ordersummary_section_title);
        }

        void bind(OrderSummaryRowModelSection row) {
            title.setText(row.getTitle());
        }
    }

    /**
     * Has nothing to bind; its layout is shown as inflated.
     */
    static final class SeparatorViewHolder extends RecyclerView.ViewHolder {
        SeparatorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
