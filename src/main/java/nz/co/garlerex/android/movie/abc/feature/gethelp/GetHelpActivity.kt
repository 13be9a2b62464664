/*
 * Opens the get-help screen for the booking id carried in the launch intent, which getLaunchIntent
 * fills from the booking's vistaBookingId.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * Hosts GetHelpFragment for one booking. A booking id gives RESULT_OK; without one the
 * activity closes at once with RESULT_CANCELED.
 */
class GetHelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bookingId = intent.getStringExtra(EXTRA_BOOKING_ID)
        // A null or empty id, for example from a booking with no vistaBookingId, ends the activity
        // before any fragment is added.
        if (bookingId.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        setResult(Activity.RESULT_OK)
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, GetHelpFragment.newInstance(bookingId))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_BOOKING_ID = "extra-booking-id"

        fun getLaunchIntent(context: Context, booking: Booking): Intent =
            Intent(context, GetHelpActivity::class.java).putExtra(EXTRA_BOOKING_ID, booking.vistaBookingId)
    }
}
