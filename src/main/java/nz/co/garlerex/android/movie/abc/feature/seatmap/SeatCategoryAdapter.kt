/*
 * Binds seat categories to RecyclerView rows, each showing an icon looked up by name, area name,
 * description, an optional price and an accent colour. The list and tile colour are mutable fields
 * that updateData swaps together, while the currency symbol is fixed at construction. Each row's
 * inner holder reads the adapter's current tile colour and currency symbol when it binds.
 */
package nz.co.garlerex.android.movie.abc.feature.seatmap

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.SeatCategoryItemBinding
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatCategory

class SeatCategoryAdapter(
    private var seatCategories: List<SeatCategory>,
    private var tileHexColor: String,
    private var currencySymbol: String
) : RecyclerView.Adapter<SeatCategoryAdapter.SeatCategoryViewHolder>() {

    /**
     * Returns null instead of throwing when position is outside 0 until size, e.g. -1 or size
     * itself.
     */
    fun getItem(position: Int): SeatCategory? {
        if (position >= 0 && position < seatCategories.size) {
            return seatCategories[position]
        }

        return null
    }

    override fun getItemCount() = seatCategories.size

    /**
     * notifyDataSetChanged is needed because holders read these fields only at bind time; without
     * it, visible rows keep the old data.
     */
    fun updateData(newSeatCategories: List<SeatCategory>, tileHexColor: String) {
        this.seatCategories = newSeatCategories
        this.tileHexColor = tileHexColor
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SeatCategoryViewHolder, position: Int) {
        holder.bind(seatCategories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SeatCategoryItemBinding.inflate(inflater, parent, false)
        return SeatCategoryViewHolder(binding)
    }

    inner class SeatCategoryViewHolder(private val binding: SeatCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(seatCategory: SeatCategory) {
            with(binding) {
                val context = ivSeatIcon.context

                // The row background drawable is recoloured in place with the tile colour on every
                // bind.
                val gradientDrawable = seatCategoryLayout.background as GradientDrawable
                gradientDrawable.setColor(Color.parseColor(tileHexColor))

                // Turns the icon file name into a resource name, e.g. "Seat_VIP.png" becomes
                // "seat_vip", then looks it up among mipmap resources.
                val iconID = seatCategory.iconID.lowercase().removeSuffix(".png")
                val iconResource = context.resources.getIdentifier(
                    iconID,
                    "mipmap",
                    context.packageName
                )

                // getIdentifier returns 0 when no resource matches; the view then shows no
                // image.
                if (iconResource != 0) {
                    ivSeatIcon.setImageResource(iconResource)
                } else {
                    ivSeatIcon.setImageDrawable(null)
                }

                tvAreaName.text = seatCategory.areaName
                tvAreaDescription.text = seatCategory.areaDescription

                // A null price hides the price view; with currencySymbol "$" and price 12.5 it
                // shows "$12.50", formatted in the default locale.
                seatCategory.price?.let {
                    tvPrice.text = String.format("${currencySymbol}%.2f", it.toDouble())
                    tvPrice.visibility = View.VISIBLE
                } ?: run {
                    tvPrice.visibility = View.GONE
                }

                val colorIndicator = vColorIndicator.background
                val seatIcon = ivSeatIcon.background

                // Both the accent colour and the icon tint are applied only when the indicator
                // background is a GradientDrawable; an unparsable hex falls back to white.
                if (colorIndicator is GradientDrawable) {
                    val accentColor = try {
                        Color.parseColor(seatCategory.accentHexColour)
                    } catch (e: IllegalArgumentException) {
                        Color.WHITE
                    }

                    colorIndicator.setColor(accentColor)
                    seatIcon.setTint(accentColor)
                }
            }
        }
    }
}
