/*
 * Shows the refund screen for one booking: the booking id from the arguments configures a
 * RefundViewModel, the layout binds to it, and a nested adapter lists its refund methods. While
 * started, the fragment subscribes to the view model's refund methods and form state. Form state 4
 * blocks window touches, and state 5 finishes the host activity with RESULT_OK. Without a booking
 * id, the activity finishes at once with RESULT_CANCELED. Subscriptions are made in onStart and
 * disposed in onStop, so each start builds a fresh CompositeDisposable.
 */
package nz.co.garlerex.android.movie.abc.feature.refund

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.ItemViewHolder
import nz.co.garlerex.android.movie.abc.databinding.FragmentRefundBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.utils.StatefulProgressButtonUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.plusAssign
import nz.co.garlerex.android.movie.abc.utils.toRx
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class RefundFragment : Fragment() {

    companion object {

        private const val ARG_BOOKING_ID = "arg-booking-id"

        /**
         * Keeping the id in the arguments bundle lets onCreate read it back, also when the system
         * recreates the fragment.
         */
        fun newInstance(bookingId: String): RefundFragment {
            val fragment = RefundFragment()
            val args = Bundle()
            args.putString(ARG_BOOKING_ID, bookingId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var refundViewModel: RefundViewModel
    private lateinit var binding: FragmentRefundBinding
    private val adapter = RefundMethodListAdapter()
    private var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no id, the activity is finished as canceled and the rest of onCreate is skipped.
        val bookingId = arguments?.getString(ARG_BOOKING_ID) ?: run {
            onRefundEnded(false)
            return
        }

        // Any failure from the cached factory is logged and rethrown as a RuntimeException naming
        // the view model interface.
        refundViewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory).get(RefundViewModelImpl::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: ${RefundViewModel::class.java.canonicalName}")
        }
        // Runs on every onCreate, so a recreated fragment configures the view model again with the
        // id from its arguments.
        refundViewModel.configure(bookingId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_refund, container, false)
        // Giving the binding the view model lets the layout's expressions read and observe it
        // directly.
        binding.viewModel = refundViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same adapter instance is reused across view recreation, and it keeps its last items.
        binding.paymentMethods.adapter = adapter
    }

    override fun onStart() {
        super.onStart()

        // A disposed CompositeDisposable disposes anything added to it, so after onStop's dispose
        // a new one is needed here.
        disposables = CompositeDisposable()

        // Every emission of refund methods replaces the adapter's whole list.
        disposables += refundViewModel.refundMethods.toRx()
                .subscribe(adapter::setItems)

        // 20 is the data binding property id of the form state
        disposables += refundViewModel.toRx(20) { refundViewModel.formState }
                .doOnSubscribe {
                    // Pushes the current state once on subscribe, so touch blocking or finishing
                    // matches the view model before any change is notified.
                    onFormStateChanged(refundViewModel.formState)
                }
                .subscribe(this::onFormStateChanged)
    }

    override fun onStop() {
        super.onStop()
        // Disposing ends both subscriptions, so no callback reaches the fragment while it is
        // stopped.
        disposables?.dispose()
    }

    /**
     * Example: state 4 disables window touches, 5 ends the screen with RESULT_OK, and any other
     * value, such as 3, re-enables touches.
     */
    private fun onFormStateChanged(state: Int) {
        when (state) {
            4 -> refreshProgressState(true)
            5 -> onRefundEnded(true)
            else -> refreshProgressState(false)
        }
    }

    /**
     * Does nothing when the fragment has no activity; otherwise it sets the result code before
     * finishing, so the caller receives it.
     */
    private fun onRefundEnded(isSuccessful: Boolean) {
        activity?.let {
            it.setResult(if (isSuccessful) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            it.finish()
        }
    }

    private fun refreshProgressState(isRefundInProgress: Boolean) {
        // The flag is negated, so window touches are off exactly while a refund is in progress.
        StatefulProgressButtonUtils.setWindowTouchEnabled(activity, !isRefundInProgress)
    }

    /**
     * Picks a row layout from each payment option's interface type, and getItemViewType and
     * onCreateViewHolder must agree on the three TYPE constants.
     */
    class RefundMethodListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = mutableListOf<IPaymentOptionViewModel>()

        companion object {
            private const val TYPE_CREDIT_CARD = 1
            private const val TYPE_GIFT_CARD = 2
            private const val TYPE_LOYALTY_POINTS = 3
        }

        /**
         * viewType comes from getItemViewType, so the else branch is reached only with a type that
         * method never returns.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_CREDIT_CARD -> ItemViewHolder.create<IPaymentOptionViewModel>(viewGroup, R.layout.list_item_payment_saved_card, viewType)
                TYPE_GIFT_CARD -> ItemViewHolder.create<IPaymentOptionViewModel>(viewGroup, R.layout.list_item_payment_gift_card, viewType)
                TYPE_LOYALTY_POINTS -> ItemViewHolder.create<IPaymentOptionViewModel>(viewGroup, R.layout.list_item_payment_loyalty_points, viewType)
                else -> throw IllegalArgumentException("Unsupported item type: $viewType")
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // Only ItemViewHolder instances are bound, and the cast matches the type parameter
            // each holder was created with in onCreateViewHolder.
            if (viewHolder is ItemViewHolder<*>) {
                @Suppress("UNCHECKED_CAST")
                (viewHolder as ItemViewHolder<IPaymentOptionViewModel>).bind(items[position])
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The first matching interface wins, so an item implementing several uses the earlier
         * layout; an item implementing none throws.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            return when (item) {
                is ISavedCardPaymentOptionViewModel -> TYPE_CREDIT_CARD
                is IGiftCardPaymentOptionViewModel -> TYPE_GIFT_CARD
                is ILoyaltyPaymentOptionViewModel -> TYPE_LOYALTY_POINTS
                else -> throw IllegalArgumentException("Unsupported item: $item at position $position")
            }
        }

        /**
         * Elements are copied into items, so later changes to the caller's list don't show;
         * notifyDataSetChanged redraws every row, since no diff is computed.
         */
        fun setItems(newItems: List<IPaymentOptionViewModel>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }
}
