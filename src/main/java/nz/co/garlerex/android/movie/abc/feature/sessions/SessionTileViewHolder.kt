/*
 * Binds one session tile: it sets the time text, fills the attribute row and routes taps to the
 * listener with the bound model. setModel hands the attribute URLs to the static addAllAttributes,
 * which other code can call with any LinearLayout. That method clears the container before adding
 * icons, so a recycled holder does not keep the icons of the session it showed before.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.binding.Bindings
import nz.co.garlerex.android.movie.abc.databinding.SessionTileBinding
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils

/**
 * One session time with its attribute icons; a tap hands the session to the listener.
 */
class SessionTileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The item view must have been inflated through data binding; otherwise getBinding returns
     * null and the !! throws when the holder is built.
     */
    private val binding: SessionTileBinding = DataBindingUtil.getBinding(itemView)!!

    fun setModel(model: SessionModel, listener: SessionAdapterListener) {
        binding.sessionTime.text = model.sessionFullTimeString
        addAllAttributes(binding.attributesContainer, model.uniqueAttributeUrls)
        // Each bind replaces the click listener, so a recycled holder reports the model it shows
        // now.
        itemView.setOnClickListener { listener.onSessionClicked(model) }
    }

    companion object {
        /**
         * Replaces the icons in the container with one icon per URL, in order.
         */
        @JvmStatic
        fun addAllAttributes(container: LinearLayout, attributeUrls: List<CdnUrl>) {
            container.removeAllViews()
            val layoutParams = ViewUtils.getLinearLayoutParamsFromStyle(R.style.ListRowItemAttributeIcon, container.context)
            attributeUrls.forEach { url ->
                val icon = ImageView(container.context)
                // Each icon gets its own copy of the params read from the style.
                icon.layoutParams = LinearLayout.LayoutParams(layoutParams)
                // The URL is given the style's icon width and height before the image loads.
                Bindings.loadImage(icon, url.setSize(layoutParams.width, layoutParams.height).toString())
                container.addView(icon)
            }
            // An empty list hides the row rather than leaving an empty gap.
            container.visibility = if (attributeUrls.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
