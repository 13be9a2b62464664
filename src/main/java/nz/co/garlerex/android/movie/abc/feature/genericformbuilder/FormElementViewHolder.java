/*
 * Row holder for FormElementAdapter that keeps the data binding of an inflated form layout and
 * uses its root as the item view, so onBindViewHolder can set the element on it.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class FormElementViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public FormElementViewHolder(final ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final ViewDataBinding getBinding() {
        return this.binding;
    }
}
