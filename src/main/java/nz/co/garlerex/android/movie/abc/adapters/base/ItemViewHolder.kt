package nz.co.garlerex.android.movie.abc.adapters.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row built from a data-binding layout whose view model variable is the item bound to it.
 */
class ItemViewHolder<T>(val binding: ViewDataBinding, val viewType: Int) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Hands the item to the layout, as its viewModel or else its model variable, and draws it at
     * once so a recycled row never shows the previous item.
     */
    fun bind(item: T) {
        if (!binding.setVariable(VIEW_MODEL_VARIABLE, item)) {
            binding.setVariable(MODEL_VARIABLE, item)
        }
        binding.executePendingBindings()
    }

    companion object {
        const val VIEW_MODEL_VARIABLE = 72
        const val MODEL_VARIABLE = 40

        @JvmStatic
        fun <T> create(parent: ViewGroup, @LayoutRes layout: Int, viewType: Int): ItemViewHolder<T> {
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false)
            return ItemViewHolder(binding, viewType)
        }
    }
}
