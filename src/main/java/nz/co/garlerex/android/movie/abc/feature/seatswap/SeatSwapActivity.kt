/*
 * Builds the launch intent from a booking's ids and, on first creation, reads them back to place
 * the seat swap fragment; a recreated activity relies on the fragment manager to restore it. Touch
 * and back are blocked and unblocked together through setTouchEnabled.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity

/**
 * Hosts SeatSwapFragment for the booking and cinema passed in the launch intent; without either
 * it closes at once with result code 0.
 */
class SeatSwapActivity : ForegroundActivity() {

    companion object {
        private const val EXTRA_BOOKING_ID = "extra-booking-id"
        private const val EXTRA_CINEMA_ID = "extra-cinema-id"

        fun getLaunchIntent(context: Context, booking: Booking): Intent =
            Intent(context, SeatSwapActivity::class.java)
                .putExtra(EXTRA_BOOKING_ID, booking.vistaBookingId)
                .putExtra(EXTRA_CINEMA_ID, booking.cinemaId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the layout inflates with it.
        val uiFlowSettings = Injection.getInjector().getInstance(UiFlowSettings::class.java)
        setTheme(uiFlowSettings.themeId)
        setContentView(R.layout.activity_seat_swap)
        // Only on first creation; after recreation the restored fragment is kept, since a fresh
        // replace would swap in a new instance without its state.
        if (savedInstanceState == null) {
            val bookingId = intent.getStringExtra(EXTRA_BOOKING_ID)
            val cinemaId = intent.getStringExtra(EXTRA_CINEMA_ID)
            // Empty strings are rejected as well as missing extras.
            if (bookingId.isNullOrEmpty() || cinemaId.isNullOrEmpty()) {
                setResult(Activity.RESULT_CANCELED)
                finish()
                // Returning here keeps a fragment from being committed to a finishing activity.
                return
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, SeatSwapFragment.newInstance(bookingId, cinemaId), SeatSwapFragment.TAG)
                .commit()
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches; mBackEnabled takes the same value so
     * back is blocked exactly while touch is.
     */
    override fun setTouchEnabled(enable: Boolean) {
        if (enable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        mBackEnabled = enable
    }

    override fun onBackPressed() {
        // While disabled, back is swallowed with no effect.
        if (mBackEnabled) {
            super.onBackPressed()
        }
    }
}
