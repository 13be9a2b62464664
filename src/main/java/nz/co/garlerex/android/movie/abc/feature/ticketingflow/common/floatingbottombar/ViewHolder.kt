package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.behaviors.ScrollFloatingButtonBarBehavior
import nz.co.garlerex.android.movie.abc.ui.views.sideview.BaseSideAttachedBar

internal class ViewHolder(parent: ViewGroup, private val content: View) : BaseSideAttachedBar<ViewHolder>(parent, content) {

    /**
     * Pads the content's parent evenly and turns off clipping, so children can draw into that
     * padding.
     */
    init {
        (content.parent as ViewGroup).let { leftRight ->
            leftRight.resources.getDimensionPixelSize(R.dimen.default_space_x0_5).let { padding ->
                leftRight.setPadding(padding, padding, padding, padding)
                leftRight.setClipToPadding(false)
                leftRight.setClipChildren(false)
            }
        }
    }

    companion object {

        /**
         * Walks up from v itself. Returns the first CoordinatorLayout, or else the decor content
         * FrameLayout. Failing both, it returns the last FrameLayout seen, which is the one
         * nearest the root, or null if there was none.
         */
        private fun findSuitableParent(v: View): ViewGroup? {
            var view: View? = v
            var fallback: ViewGroup? = null
            do {
                if (view is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return view
                } else if (view is FrameLayout) {
                    if (view.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a CoL in the
                        // hierarchy, so use it.
                        return view
                    } else {
                        // It's not the content view but we'll use it as our fallback
                        fallback = view
                    }
                }

                if (view != null) {
                    // Else, we will loop and crawl up the view hierarchy and try to find a parent
                    val parent = view.parent
                    // A parent that is not a View, as at the top of the hierarchy, ends the loop.
                    view = if (parent is View) parent else null
                }
            } while (view != null)

            // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
            return fallback
        }

        /**
         * Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout sits at or
         * above anchorView.
         */
        fun make(anchorView: View,
                          contentView: View
        ): ViewHolder {
            return findSuitableParent(anchorView)?.let {
                ViewHolder(it, contentView).setBehavior(ScrollFloatingButtonBarBehavior()).setDuration(-2L)
            } ?: throw IllegalArgumentException("No suitable parent")
        }

    }

}
