/*
 * Builds and binds one deal row. Companion.create inflates the list_item_deal layout and passes it
 * to the constructor. The constructor injects a DealListItemViewModel, attaches it once to the
 * row's data binding and keeps the selection listener. bind then gives each new deal, together
 * with that listener, to the same view model.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ListItemDealBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DealViewHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion(null);
    private final ListItemDealBinding binding;
    @Inject
    private DealListItemViewModel viewModel;
    private DealSelectionListener selectionListener;

    public DealViewHolder(View view, DealSelectionListener selectionListener, DefaultConstructorMarker marker) {
        this(view, selectionListener);
    }

    private DealViewHolder(View view, DealSelectionListener selectionListener) {
        super(view);
        // Injection must run before the view model is read below. If injection leaves viewModel
        // unset, construction fails with an UninitializedPropertyAccessException.
        Injection.getInjector().injectMembers(this);

        ListItemDealBinding bind = DataBindingUtil.bind(view);
        // Throws if the inflated view has no data binding, so the row layout must be a
        // data-binding layout.
        Intrinsics.checkNotNull((Object) bind);
        this.binding = bind;
        DealListItemViewModel dealListItemViewModel = this.viewModel;
        if (dealListItemViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Set once per holder. Recycled rows keep this view model and only rebind its data.
        this.binding.setViewModel(dealListItemViewModel);
        this.selectionListener = selectionListener;
    }

    public final void bind(OrderSuggestedDeal suggestedDeal) {
        Intrinsics.checkNotNullParameter(suggestedDeal, "suggestedDeal");

        DealListItemViewModel dealListItemViewModel = this.viewModel;
        if (dealListItemViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        dealListItemViewModel.bind(suggestedDeal, this.selectionListener);
        // Applies the new deal's values to the views now rather than on the next frame, so a
        // recycled row does not briefly show the previous deal.
        this.binding.executePendingBindings();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final DealViewHolder create(ViewGroup parent, DealSelectionListener selectionListener) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(selectionListener, "selectionListener");

            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_deal, parent, false);
            Intrinsics.checkNotNull((Object) view);
            return new DealViewHolder(view, selectionListener);
        }
    }
}
