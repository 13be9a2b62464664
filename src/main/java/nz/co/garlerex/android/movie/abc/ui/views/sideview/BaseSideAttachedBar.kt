package nz.co.garlerex.android.movie.abc.ui.views.sideview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A bar attached to the bottom edge of a screen's parent layout, over its content, like a
 * snackbar that stays until dismissed. The content is wrapped in a frame that the bar adds to and
 * removes from the parent.
 */
abstract class BaseSideAttachedBar<B : BaseSideAttachedBar<B>>(private val parent: ViewGroup, content: View) {

    protected val view: FrameLayout = FrameLayout(parent.context)

    private var behavior: CoordinatorLayout.Behavior<View>? = null

    /**
     * How long the bar shows, in milliseconds; zero or less keeps it until dismissed.
     */
    private var duration: Long = DURATION_INDEFINITE

    private val dismissRunnable = Runnable { dismiss() }

    init {
        view.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    @Suppress("UNCHECKED_CAST")
    fun setBehavior(behavior: CoordinatorLayout.Behavior<View>?): B {
        this.behavior = behavior
        return this as B
    }

    @Suppress("UNCHECKED_CAST")
    fun setDuration(duration: Long): B {
        this.duration = duration
        return this as B
    }

    val isShown: Boolean
        get() = view.parent != null

    /**
     * Adds the bar to the bottom of the parent and slides it in.
     */
    fun show() {
        if (isShown) {
            return
        }
        val params: ViewGroup.LayoutParams = if (parent is CoordinatorLayout) {
            CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.gravity = Gravity.BOTTOM
                it.behavior = behavior
            }
        } else {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        }
        parent.addView(view, params)
        view.post {
            view.translationY = view.height.toFloat()
            view.animate().translationY(0f).setDuration(ANIMATION_DURATION).start()
        }
        if (duration > 0) {
            view.postDelayed(dismissRunnable, duration)
        }
    }

    /**
     * Slides the bar out and removes it from the parent.
     */
    fun dismiss() {
        view.removeCallbacks(dismissRunnable)
        if (!isShown) {
            return
        }
        view.animate()
            .translationY(view.height.toFloat())
            .setDuration(ANIMATION_DURATION)
            .withEndAction { (view.parent as? ViewGroup)?.removeView(view) }
            .start()
    }

    companion object {
        const val DURATION_INDEFINITE = -2L
        private const val ANIMATION_DURATION = 250L
    }
}
