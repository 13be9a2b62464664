package nz.co.garlerex.android.movie.abc.eventbus.events

import android.content.Intent

/**
 * An activity result handed on through the bus to whoever waits for it.
 */
class ActivityResultEvent(
    @JvmField val requestCode: Int,
    @JvmField val resultCode: Int,
    @JvmField val data: Intent?
)
