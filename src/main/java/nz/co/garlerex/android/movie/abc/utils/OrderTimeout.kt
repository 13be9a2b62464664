package nz.co.garlerex.android.movie.abc.utils

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.dialog.AlertDialogFragment
import org.joda.time.DateTime

/**
 * Counts down to the order's time-out (OrderState.orderTimeOutDateTime) and shows the time left
 * in the timer text view. When the time is up the listener runs, the order is reset and cancelled
 * on the server, and the current screen handles the time-out; with showDialog the user is told
 * first, in a dialog, else as the default page opens.
 */
class OrderTimeout private constructor(
    private val fragmentManager: FragmentManager?,
    private val timerTextView: TextView?,
    private val context: Context?,
    private val showDialog: Boolean,
    timeOutAt: DateTime
) {

    private var listener: (() -> Unit)? = null

    private var useFormattedText = true

    private val timer: CountDownTimer =
        object : CountDownTimer(maxOf(0L, timeOutAt.millis - Now.get().millis), TICK_MILLIS) {
            override fun onTick(millisUntilFinished: Long) = showRemaining(millisUntilFinished)

            override fun onFinish() {
                showRemaining(0L)
                timeOut()
            }
        }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setUseFormattedText(useFormattedText: Boolean) {
        this.useFormattedText = useFormattedText
    }

    private fun showRemaining(millis: Long) {
        val textView = timerTextView ?: return
        val seconds = (millis + 999) / 1000
        val time = String.format("%d:%02d", seconds / 60, seconds % 60)
        textView.text = if (useFormattedText) textView.context.getString(R.string.order_timer_remaining, time) else time
    }

    private fun timeOut() {
        listener?.invoke()
        Injection.getInjector().getInstance(IOrderStateService::class.java).resetAndCancelOrder()
        val navigationController = Injection.getInjector().getInstance(NavigationController::class.java)
        if (showDialog && context != null && fragmentManager != null && !fragmentManager.isStateSaved) {
            val dialog = AlertDialogFragment.newInstance(DIALOG_TAG, null, context.getString(R.string.order_timeout_message))
            fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: androidx.fragment.app.Fragment) {
                    if (f === dialog) {
                        fm.unregisterFragmentLifecycleCallbacks(this)
                        navigationController.handleOrderTimeOut()
                    }
                }
            }, false)
            dialog.show(fragmentManager, DIALOG_TAG)
        } else {
            context?.let { Toast.makeText(it.applicationContext, R.string.order_timeout_message, Toast.LENGTH_LONG).show() }
            navigationController.handleOrderTimeOut()
        }
    }

    companion object {

        private const val TICK_MILLIS = 1000L

        private const val DIALOG_TAG = "order_timeout"

        /**
         * Gives the order a fresh time limit from now.
         */
        @JvmStatic
        fun resetTimeoutValue(orderState: OrderState, paymentSettings: PaymentSettings) {
            orderState.setOrderTimeOutDateTime(Now.get().plusSeconds(paymentSettings.orderTimeLimitInSeconds))
        }

        /**
         * Gives the order a time limit from now unless it already has one.
         */
        @JvmStatic
        fun resetTimeoutIfNull(orderState: OrderState, paymentSettings: PaymentSettings) {
            if (orderState.getOrderTimeOutDateTime() == null) {
                resetTimeoutValue(orderState, paymentSettings)
            }
        }

        /**
         * Starts the order's time limit if it has none yet, and counts down to it. Null when the
         * order timer is turned off.
         */
        @JvmStatic
        fun startTimer(
            fragmentManager: FragmentManager?,
            orderState: OrderState,
            paymentSettings: PaymentSettings,
            timerTextView: TextView?,
            context: Context?,
            showDialog: Boolean
        ): OrderTimeout? {
            resetTimeoutIfNull(orderState, paymentSettings)
            return resumeTimer(fragmentManager, orderState, paymentSettings, timerTextView, context, showDialog)
        }

        /**
         * Counts down to the order's existing time limit. Null when the order timer is turned off
         * or the order has no time limit.
         */
        @JvmStatic
        fun resumeTimer(
            fragmentManager: FragmentManager?,
            orderState: OrderState,
            paymentSettings: PaymentSettings,
            timerTextView: TextView?,
            context: Context?,
            showDialog: Boolean
        ): OrderTimeout? {
            if (!paymentSettings.isShowOrderTimer) {
                return null
            }
            val timeOutAt = orderState.getOrderTimeOutDateTime() ?: return null
            return OrderTimeout(fragmentManager, timerTextView, context, showDialog, timeOutAt).also { it.timer.start() }
        }

        @JvmStatic
        fun cancelTimer(orderTimeout: OrderTimeout?) {
            orderTimeout?.timer?.cancel()
        }

        /**
         * Stops the countdown and clears the order's time limit, so that the next
         * resetTimeoutIfNull gives the order a fresh one.
         */
        @JvmStatic
        fun cancelTimerAndResetDateStamp(orderTimeout: OrderTimeout?, orderState: OrderState) {
            cancelTimer(orderTimeout)
            orderState.setOrderTimeOutDateTime(null)
        }
    }
}
