package nz.co.garlerex.android.movie.abc.appservice

import com.google.inject.Injector
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository

/**
 * Hands out services to code that is not created by the injector itself.
 */
object ServiceFactory {

    private lateinit var injector: Injector

    @JvmStatic
    fun setInjector(injector: Injector) {
        this.injector = injector
    }

    fun createBookingRepository(): BookingsRepository = injector.getInstance(BookingsRepository::class.java)
}
