/*
 * Shows a list of ForYouConcessionItemViewModel rows in a RecyclerView, with each row drawn by a
 * ConcessionForyouListitemBinding. The adapter keeps the list it is given and takes its item count
 * from it. onCreateViewHolder inflates a binding for each row, and onBindViewHolder passes the
 * item at that position to ViewHolder.bind, which connects the row's buttons to that view model.
 * setItems replaces the whole list and redraws every row.
 */
package nz.co.garlerex.android.movie.abc.feature.foryouconcessions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nz.co.garlerex.android.movie.abc.databinding.ConcessionForyouListitemBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

public final class ForYouConcessionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ForYouConcessionItemViewModel> itemList;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ConcessionForyouListitemBinding binding;

        public ViewHolder(ConcessionForyouListitemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Listeners are set again on every bind, so a recycled row calls the view model of its
         * current item rather than an earlier one; both plus buttons call onPlusButtonClick.
         */
        public final void bind(ForYouConcessionItemViewModel forYouConcessionItemViewModel) {
            this.binding.setViewModel(forYouConcessionItemViewModel);
            this.binding.ForYouMinus.setOnClickListener(view -> forYouConcessionItemViewModel.onMinusButtonClick());
            this.binding.ForYouPlus.setOnClickListener(view -> forYouConcessionItemViewModel.onPlusButtonClick());
            this.binding.ForYouRoundPlus.setOnClickListener(view -> forYouConcessionItemViewModel.onPlusButtonClick());
            this.binding.ForYouItem.setOnClickListener(view -> forYouConcessionItemViewModel.onImageClick());
            // Applies the new view model at once instead of on the next frame, so the row is
            // filled before RecyclerView lays it out.
            this.binding.executePendingBindings();
        }

        public final ConcessionForyouListitemBinding getBinding() {
            return this.binding;
        }
    }

    public ForYouConcessionsAdapter(List<ForYouConcessionItemViewModel> itemList) {
        this.itemList = itemList;
        // Runs member injection on this adapter through the app-wide injector after the list is
        // stored.
        Injection.getInjector().injectMembers(this);
    }

    @Override  // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.itemList.size();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((ViewHolder) holder).bind(this.itemList.get(i));
    }

    @Override  // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ConcessionForyouListitemBinding concessionForyouListitemBinding = ConcessionForyouListitemBinding.inflate(from);
        return new ViewHolder(concessionForyouListitemBinding);
    }

    public final void setItems(List<ForYouConcessionItemViewModel> items) {
        this.itemList = items;
        notifyDataSetChanged();
    }
}
