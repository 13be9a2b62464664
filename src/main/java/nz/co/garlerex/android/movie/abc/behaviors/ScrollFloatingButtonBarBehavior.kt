package nz.co.garlerex.android.movie.abc.behaviors

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Lets a floating button bar at the bottom of a CoordinatorLayout slide out of view while the
 * content scrolls down and come back as soon as it scrolls up.
 */
class ScrollFloatingButtonBarBehavior : CoordinatorLayout.Behavior<View>() {

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        val hiddenOffset = (child.height + (child.layoutParams as? CoordinatorLayout.LayoutParams)?.bottomMargin.orZero()).toFloat()
        child.translationY = (child.translationY + dy).coerceIn(0f, hiddenOffset)
    }

    private fun Int?.orZero(): Int = this ?: 0
}
