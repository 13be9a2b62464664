package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

/**
 * The cinema information in its plain form, for bookings whose seats span several rows.
 */
class SimpleBookingCinemaInformationViewModel @Inject constructor(
    stringResources: StringResources,
    dateFormatProvider: IDateFormatProvider
) : CinemaInformationViewModel(stringResources, dateFormatProvider)
