/*
 * Binds a quantity-stepper row to its view model and shows the quantity view and decrement button
 * only while the quantity is above zero, sliding them in or out as it changes. The nested
 * decorator subscribes to the model's quantity and compares each new value with the last one it
 * saw to decide whether to animate. It is attached from bind and again each time the row's root
 * view is attached to a window, and detached when the view leaves the window. Each attach first
 * disposes the previous subscription, so only one model drives the views at a time.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.utils.toRx
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

open class QuantityStepperSelectionViewHolder(val binding: SelectionQuantityStepperRowBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup) = QuantityStepperSelectionViewHolder(
            SelectionQuantityStepperRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Detaching disposes the quantity subscription, so reattaching a recycled row must subscribe
     * again to the model that bind last set on the binding.
     */
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            val viewModel = binding.viewModel as IQuantityStepperSelectionRowViewModel<*>
            decorator.attach(viewModel)
        }

        override fun onViewDetachedFromWindow(v: View) {
            decorator.detach()
        }
    }

    init {
        binding.root.addOnAttachStateChangeListener(attachStateListener)
    }

    /**
     * Lazy, so the decorator is built on first use, from bind or from the attach listener, after
     * the binding's views exist.
     */
    val decorator by lazy { QuantityStepperSelectionDecorator(binding.quantity, binding.decrementButton) }

    /**
     * The decorator is attached directly with the new model rather than through binding.viewModel,
     * so it switches to the new model before the binding is updated.
     */
    fun bind(viewModel: IQuantityStepperSelectionRowViewModel<*>) {
        decorator.attach(viewModel)

        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    class QuantityStepperSelectionDecorator(private val quantityView: View, private val decrementView: View) {

        /**
         * Null until the first reset, which puts a fresh CompositeDisposable here, so the add in
         * attach always has one to add to.
         */
        private var disposable: CompositeDisposable? = null

        /**
         * Last quantity seen, or null right after a reset; onQuantityChanged treats null as zero
         * when deciding whether to animate the views in.
         */
        private var quantity: Int? = null
        /**
         * When true, the quantity view stays visible at zero and only the decrement button is
         * animated.
         */
        private var persistentQuantity = false

        fun attach(model: IQuantityStepperSelectionRowViewModel<*>?) {
            reset()

            model?.let { m ->
                persistentQuantity = m.isParentSelection.get()

                disposable?.add(
                    m.quantity.toRx().subscribe({ onQuantityChanged(m.quantity.get()) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
                )

                // Places the views at their resting state without animation, cancelling any slide
                // still running, so a recycled row never shows a half-finished animation from its
                // last model.
                if (quantity == null) {
                    quantity = m.quantity.get()

                    for (v in listOf(decrementView, quantityView)) {
                        v.animate().cancel()
                        v.translationX = 0F
                        v.alpha = 1F
                    }

                    // For example, quantity 0 with persistentQuantity true gives a hidden
                    // decrement button but a visible quantity view.
                    decrementView.visibility = if (quantity!! > 0) View.VISIBLE else View.GONE
                    quantityView.visibility = if (quantity!! > 0 || persistentQuantity) View.VISIBLE else View.GONE
                }
            }
        }

        fun detach() {
            reset()
        }

        private fun reset() {
            quantity = null
            disposable?.dispose()
            disposable = CompositeDisposable()
        }

        /**
         * Animates out on any update to 0, and animates in only when the previous value was 0 or
         * null. For example, 0 to 1 shows the views, 1 to 2 does nothing and 2 to 0 hides them.
         */
        private fun onQuantityChanged(q: Int) {
            if (q == 0) {
                animateVisibility(false)
            } else if (quantity ?: 0 == 0) {
                animateVisibility(true)
            }

            quantity = q
        }

        /**
         * The offsets add up, so the decrement button slides past the quantity view. With a 40 px
         * quantity view and a 48 px button, the quantity view moves 40 and the button 88. With
         * persistentQuantity set, the button moves only 48.
         */
        private fun animateVisibility(show: Boolean) {
            var xDelta = 0F
            if (!persistentQuantity) {
                // Animate quantity textView
                xDelta = quantityView.width.toFloat()
                animateVisiblity(quantityView, show, xDelta)
            }

            // animate decrement button
            xDelta += decrementView.width.toFloat()
            animateVisiblity(decrementView, show, xDelta)
        }

        /**
         * When showing, the view jumps to its offset only if it is at rest, so showing it during a
         * hide reverses the slide from where it is. The view becomes VISIBLE when a show starts
         * and GONE only when a hide ends.
         */
        private fun animateVisiblity(target: View, visible: Boolean, xDelta: Float) {
            if (visible) {
                if (target.translationX == 0F) {
                    // start the animation from the offset position
                    target.translationX = xDelta
                    target.alpha = 0F
                }
            }

            target.animate()
                    .translationX(if (visible) 0F else xDelta)
                    .alpha(if (visible) 1F else 0F)
                    .withStartAction {
                        if (visible) target.visibility = View.VISIBLE
                    }
                    .withEndAction {
                        if (!visible) target.visibility = View.GONE
                    }
                    .apply {
                        if (visible)
                            interpolator = OvershootInterpolator(2.5F)
                    }
        }
    }
}
