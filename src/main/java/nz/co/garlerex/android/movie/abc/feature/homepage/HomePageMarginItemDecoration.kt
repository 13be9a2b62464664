package nz.co.garlerex.android.movie.abc.feature.homepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R

/**
 * Spaces the home page rows apart; the first row sits flush with the top.
 */
class HomePageMarginItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position <= 0) 0 else view.resources.getDimensionPixelSize(R.dimen.default_space_x0_5)
    }
}
