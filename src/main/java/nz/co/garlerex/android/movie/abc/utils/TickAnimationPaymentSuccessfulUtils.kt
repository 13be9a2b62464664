package nz.co.garlerex.android.movie.abc.utils

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.eftimoff.androipathview.PathView

/**
 * The payment-successful overlay: the tick and message animate in the container, which with
 * hideWhenDone fades away afterwards. The callback hears when it is over.
 */
class TickAnimationPaymentSuccessfulUtils {

    fun interface PaymentAnimationCallback {
        fun onAnimationSuccessful()
    }

    fun animateView(
        pathView: PathView,
        textView: TextView?,
        container: LinearLayout,
        width: Int,
        height: Int,
        hideWhenDone: Boolean,
        callback: PaymentAnimationCallback
    ) {
        container.visibility = View.VISIBLE
        container.alpha = 1f
        TickAnimationUtils.animateView(pathView, textView, width, height, false) {
            if (hideWhenDone) {
                container.postDelayed({
                    TickAnimationUtils.fadeOut(listOf(container)) { callback.onAnimationSuccessful() }
                }, TickAnimationUtils.SHOWN_MILLIS)
            } else {
                callback.onAnimationSuccessful()
            }
        }
    }
}
