/*
 * A RecyclerView holder that reads the data binding already attached to its item view rather than
 * storing one.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder extends RecyclerView.ViewHolder {


    public BindingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Looks the binding up on every call; it can be null if no binding is attached to itemView.
     */
    public final ViewDataBinding getBinding() {
        return DataBindingUtil.getBinding(itemView);
    }
}
