/*
 * Supplies drawer rows from a private list that update() replaces with copies of the given items
 * before notifying observers. Each row reuses a recycled view's binding, shows the selection
 * marker, picks its text colour from a theme attribute and forwards clicks to the listener. Item
 * ids are the navigation position ordinal and are reported as stable.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ListMenuRowItemBinding

class MenuDrawerViewAdapter(val listener: OnMenuEntryClickListener) : BaseAdapter() {

    interface OnMenuEntryClickListener {
        fun onEntrySelected(item: MenuDrawerItem)
    }

    private val items: MutableList<MenuDrawerItem> = mutableListOf()

    override fun getCount(): Int {
        return items.count()
    }

    override fun getItemId(i: Int): Long {
        return getItem(i).navigationPosition.ordinal.toLong()
    }

    override fun getItem(i: Int): MenuDrawerItem {
        return items[i]
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        // A null view, or one with no binding attached, falls through to inflating a new row.
        val binding = view?.let { DataBindingUtil.getBinding<ListMenuRowItemBinding>(it) }
                ?: ListMenuRowItemBinding.inflate(LayoutInflater.from(parent.context))

        binding.entryText = binding.root.resources.getString(getItem(i).titleResId)
        val isSelected = items[i].isSelected
        binding.menuSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.listMenuRowItemTitle.setTextColor(ContextCompat.getColor(binding.root.context,
                getColorFromAttr(binding.root, isSelected, R.attr.drawerTextColorSelected, R.attr.drawerTextColor)))

        binding.root.setOnClickListener { listener.onEntrySelected(items[i]) }
        binding.root.id = items[i].automatedTestId

        return binding.root
    }

    fun update(newItems: List<MenuDrawerItem>) {
        items.clear()
        // Because these are copies, later changes to isSelected on the caller's items only show
        // after the next update.
        items.addAll(newItems.map { it.copy() })
        notifyDataSetChanged()
    }

    companion object {
        fun getColorFromAttr(v: View, selected: Boolean, @AttrRes selectedAttr: Int, @AttrRes defaultAttr: Int): Int {
            val colorAttr = if (selected) selectedAttr else defaultAttr
            val attrs = intArrayOf(colorAttr)
            val ta = v.context.obtainStyledAttributes(attrs)
            // Yields the colour resource the theme attribute points to, or android.R.color.black
            // if none; callers resolve it with ContextCompat.getColor.
            val color = ta.getResourceId(0, android.R.color.black)
            ta.recycle()
            return color
        }
    }
}
