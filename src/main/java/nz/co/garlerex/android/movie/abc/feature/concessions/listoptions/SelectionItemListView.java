/*
 * Shows selection options as radio rows in a vertical list. Each row is drawn from its
 * SelectionItemViewModel's title, description, message and selected and enabled state. A tap on
 * the radio calls select on that item and redraws the whole list.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListViewModel.SelectionItemViewModel;

/**
 * Shows a list's options as rows of which one is chosen; tapping an enabled row chooses it.
 */
public class SelectionItemListView extends RecyclerView {

    public SelectionItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Each call builds a new adapter over the list it is given, so the view then draws from that
     * list.
     */
    public void setItems(List<SelectionItemViewModel> items) {
        setAdapter(new ItemAdapter(items));
    }

    private static final class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<SelectionItemViewModel> items;

        ItemAdapter(List<SelectionItemViewModel> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_selection, parent, false);
            // An empty subclass is made because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SelectionItemViewModel item = items.get(position);
            View row = holder.itemView;
            RadioButton radio = row.findViewById(R.id.selection_radio);
            radio.setText(item.getTitle());
            radio.setChecked(item.isSelected());
            radio.setEnabled(item.isEnabled());
            ((TextView) row.findViewById(R.id.selection_description)).setText(item.getDescription());
            ((TextView) row.findViewById(R.id.selection_message)).setText(item.getMessage());
            // Every row is redrawn after a tap, not just the tapped one, so any other row whose
            // selected state changed also shows it. A disabled radio button receives no clicks, so
            // rows that aren't enabled can't be chosen.
            radio.setOnClickListener(v -> {
                item.select();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
