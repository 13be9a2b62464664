/*
 * The path animator drives the sequence. When the tick finishes, the message fades in. Then onEnd
 * is called either after a delayed fadeOut or at the end of the message fade.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.graphics.Path
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import com.eftimoff.androipathview.PathView

/**
 * Draws a tick stroke by stroke in a PathView, then fades in the message under it.
 */
object TickAnimationUtils {

    private const val TICK_DELAY_MILLIS = 100
    private const val TICK_DURATION_MILLIS = 600
    private const val FADE_DURATION_MILLIS = 300L
    /**
     * Internal so the payment-success overlay can wait the same time before its own fade-out.
     */
    internal const val SHOWN_MILLIS = 1500L

    /**
     * With fadeOutAfter the tick and message fade out again once they have been shown for a
     * moment. onEnd runs when the whole animation is over.
     */
    @JvmStatic
    @JvmOverloads
    fun animateView(pathView: PathView, textView: TextView?, width: Int, height: Int, fadeOutAfter: Boolean, onEnd: (() -> Unit)? = null) {
        // The message starts transparent but visible, so the later alpha animation can fade it in.
        textView?.alpha = 0f
        textView?.visibility = View.VISIBLE
        pathView.visibility = View.VISIBLE
        // The points are fractions of width and height, so the tick scales to the size given. For
        // example, width 100 gives x at 20, 42 and 80.
        pathView.setPath(tickPath(width.toFloat(), height.toFloat()))
        pathView.pathAnimator
            .delay(TICK_DELAY_MILLIS)
            .duration(TICK_DURATION_MILLIS)
            .interpolator(AccelerateDecelerateInterpolator())
            .listenerEnd {
                val shown = textView?.animate()?.alpha(1f)?.setDuration(FADE_DURATION_MILLIS)
                if (fadeOutAfter) {
                    // The fade-out starts 300 + 1500 = 1800 ms after the tick ends, which is the
                    // fade-in plus the time on show.
                    pathView.postDelayed({ fadeOut(listOfNotNull(pathView, textView), onEnd) }, FADE_DURATION_MILLIS + SHOWN_MILLIS)
                } else if (shown != null) {
                    shown.withEndAction { onEnd?.invoke() }
                } else {
                    onEnd?.invoke()
                }
            }
            .start()
    }

    internal fun fadeOut(views: List<View>, onEnd: (() -> Unit)?) {
        views.forEachIndexed { index, view ->
            val animation = view.animate().alpha(0f).setDuration(FADE_DURATION_MILLIS)
            // Only the last view gets the end action. Since all views share one duration, it hides
            // every view and calls onEnd once.
            if (index == views.lastIndex) {
                animation.withEndAction {
                    views.forEach { it.visibility = View.GONE }
                    onEnd?.invoke()
                }
            }
        }
    }

    private fun tickPath(width: Float, height: Float): Path = Path().apply {
        moveTo(width * 0.2f, height * 0.55f)
        lineTo(width * 0.42f, height * 0.75f)
        lineTo(width * 0.8f, height * 0.3f)
    }
}
