package nz.co.garlerex.android.movie.abc.utils

import org.joda.time.DateTime

/**
 * The current date and time, in the default time zone.
 */
object Now {

    @JvmStatic
    fun get(): DateTime = DateTime.now()
}
