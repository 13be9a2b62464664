/*
 * Tracking extensions for the ticket list, order summary, booking confirmation and payment
 * screens. Each one reads the current flow from the receiver's analyticsService and sends one
 * event. trackBookingComplete derives its values from the OrderState: days booked in advance, the
 * ticket count from selectedTickets, and the customer type.
 */
@file:JvmName("VistaAnalytics_ViewModelExtensionsKt")
@file:JvmMultifileClass

package nz.co.garlerex.android.movie.abc.analytics

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.BookingConfirmationButtonBarViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListViewModel
import org.joda.time.DateTime
import org.joda.time.Days

fun TicketListViewModel.trackTicketsSignIn() {
    analyticsService.trackEvent(TicketsSignInAnalyticsEvent(analyticsService.flow))
}

fun TicketListViewModel.trackTeaserTicketSignIn() {
    analyticsService.trackEvent(TeaserTicketSignInAnalyticsEvent(analyticsService.flow))
}

fun OrderSummaryViewModel.trackSummaryConcessionEdit() {
    analyticsService.trackEvent(SummaryConcessionEditAnalyticsEvent(analyticsService.flow))
}

/**
 * The delivery option string is passed through unchanged.
 */
fun OrderSummaryViewModel.trackConcessionDeliveryChoice(hasConcession: Boolean, deliveryOption: String) {
    analyticsService.trackEvent(ConcessionDeliveryChoiceAnalyticsEvent(analyticsService.flow, hasConcession, deliveryOption))
}

fun OrderSummaryViewModel.trackSummaryContinue(hasConcession: Boolean) {
    analyticsService.trackEvent(SummaryContinueAnalyticsEvent(analyticsService.flow, hasConcession))
}

fun BookingConfirmationButtonBarViewModel.trackBookingAddFood() {
    analyticsService.trackEvent(BookingAddFoodAnalyticsEvent(analyticsService.flow))
}

/**
 * The payment type is recorded exactly as given.
 */
fun PaymentOptionsListViewModelImpl.trackPayNow(paymentType: String) {
    analyticsService.trackEvent(PaymentContinueAnalyticsEvent(analyticsService.flow, paymentType))
}

/**
 * Days in advance count whole calendar days from today to the session date; an order with no
 * session counts as booked for today.
 */
fun PaymentOptionsListViewModelImpl.trackBookingComplete(orderState: OrderState, concessionCount: Int, isMemberLoggedIn: Boolean) {
    val showtime = orderState.selectedSession?.showtime
    // Both times are cut to local dates before counting, so the hour does not matter. For example,
    // booking on the 10th for a session on the 13th gives 3, and a session later today gives 0.
    val bookedDaysAdvance = if (showtime == null) 0 else Days.daysBetween(DateTime.now().toLocalDate(), showtime.toLocalDate()).days
    // A logged-in member is recorded as Loyalty Member, and anyone else as Guest.
    analyticsService.trackEvent(
        BookingCompleteAnalyticsEvent(
            analyticsService.flow,
            bookedDaysAdvance,
            orderState.selectedTickets.size,
            concessionCount,
            if (isMemberLoggedIn) "Loyalty Member" else "Guest"
        )
    )
}
