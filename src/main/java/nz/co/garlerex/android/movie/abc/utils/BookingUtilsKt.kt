/*
 * Extension functions on Booking and BookingConcession that build screen and seat text and decide
 * which actions a booking allows: adding food, getting help, inviting, rating, refunding, sharing
 * and starting an order. Most read the first session when sessions exist and otherwise fall back
 * to deliveryInfo, which holds the screen, seat and showtime of concession-only bookings. Time
 * checks compare DateTime.now() with the session showtime or end time, shifted by a number of
 * seconds. The checks that need other services return an RxJava Single or a jdeferred Promise, and
 * canAddConcession combines the private helpers isFoodEnabled, canDelivery and canPickup. Nothing
 * is kept between calls; each result is computed from the booking and the arguments passed in.
 */
@file:JvmName("BookingUtilsKt")

package nz.co.garlerex.android.movie.abc.utils

import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ConcessionItemDeliveryModeHelper
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils
import nz.co.garlerex.android.movie.abc.ui.views.BookingRowSpec

import org.jdeferred.DoneCallback
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import org.joda.time.DateTime

/**
 * Uses the first session's screen name, then deliveryInfo.screen, then an empty string, and
 * appends one comma-led row label plus seat text per seat line. With no seats the result is just
 * the screen name, and an empty screen name makes the result start with ", ".
 */
fun Booking.buildScreenAndSeatInfo(stringResources: StringResources): String {
    val sessions = this.sessions
    val screenName = if (sessions != null && this.sessions.isNotEmpty()) {
        this.sessions[0].screenName
    } else {
        val deliveryInfo = this.deliveryInfo;
        if (deliveryInfo != null) deliveryInfo.screen else ""
    }
    val seatInfo = StringBuilder()

    // Row specs with an empty row are skipped, so seats without a row label add no text.
    findSeatSpecs().filter { it.row.isNotEmpty() }.forEach { rowSpec ->
        rowSpec.seats.forEach {
            seatInfo.append(", ").append(stringResources.getString(R.string.delivery_seat_row)).append(" ").append(rowSpec.row)
                    .append(", ").append(stringResources.getString(R.string.delivery_seat_seat)).append(" ").append(SeatUtils.formatRowLine(it, " "))
        }
    }

    return screenName + if (seatInfo.isNotEmpty()) seatInfo.toString() else ""
}

/**
 * Each filter is a predicate over one concession. The waiting and completed lists share no status,
 * but a status in neither list matches neither filter.
 */
val FILTER_CONCESSION_WAITING = { bc: BookingConcession -> bc.isWaitingStatus() }
val FILTER_CONCESSION_COMPLETED = { bc: BookingConcession -> bc.isCompletedStatus() }
/**
 * The pickup and delivery filters split on deliveryOption being 1 or not, so every concession
 * matches exactly one of them.
 */
val FILTER_CONCESSION_PICKUP = { bc: BookingConcession -> bc.deliveryOption != 1 }
val FILTER_CONCESSION_DELIVERY = { bc: BookingConcession -> bc.deliveryOption == 1 }

/**
 * Unlike getScreenName, ignores deliveryInfo and returns "" for concession-only bookings.
 */
fun Booking.findScreenName(): String {
    var screenName = ""
    if (this.sessions != null && this.sessions.isNotEmpty()) {
        screenName = this.sessions[0].screenName ?: ""
    }
    return screenName
}

/**
 * Builds one BookingRowSpec per key of the row map from SeatUtils, in that map's key order, from
 * the first session's seats or from the single seat held in deliveryInfo.
 */
fun Booking.findSeatSpecs(): List<BookingRowSpec> {
    val seatSpecList = mutableListOf<BookingRowSpec>()
    if (this.sessions != null && this.sessions.isNotEmpty()) {
        val session = this.sessions[0]
        if (session != null) {
            val rowSeatLineMap = SeatUtils.prepareRowLineMap(session.seats)

            rowSeatLineMap.keys.forEach {
                val rowLines = rowSeatLineMap[it]
                seatSpecList.add(BookingRowSpec(it, rowLines))
            }
        }
    } else {
        val deliveryInfo = this.deliveryInfo;
        if (deliveryInfo != null) {
            val seatList = mutableListOf<Seat>()
            // A deliveryInfo without a seatNumber throws a NullPointerException here because of
            // the !! operator.
            seatList.add(Seat(deliveryInfo.seatNumber!!,
                    deliveryInfo.area,
                    deliveryInfo.row,
                    deliveryInfo.seatNumber, true))

            val rowSeatLineMap = SeatUtils.prepareRowLineMap(seatList)

            rowSeatLineMap.keys.forEach {
                val rowLines = rowSeatLineMap[it]
                seatSpecList.add(BookingRowSpec(it, rowLines))
            }
        }
    }

    return seatSpecList
}

/**
 * True when showtime - timeAfterThreshold <= now < showtime + timeBeforeThreshold. For example,
 * with arguments (0, 3600) and a 19:00 showtime, it is true from 18:00 up to, but not including,
 * 19:00.
 */
fun Booking.isCurrentTimeWithinSessionStartRange(timeBeforeThreshold: Int,
                                                 timeAfterThreshold: Int): Boolean {
    var isInRange = false
    if (this.sessions != null && this.sessions.isNotEmpty()) {
        val sessionTime = getSession(null).showtime;
        val now = DateTime.now()

        if ((now.plusSeconds(timeAfterThreshold).compareTo(sessionTime)) >= 0
                && (now.minusSeconds(timeBeforeThreshold).compareTo(sessionTime)) < 0) {
            isInRange = true
        }
    }

    return isInRange
}

/**
 * Seat counts must match, and then the seat labels are sorted and compared pairwise, so the same
 * labels in any order count as equal. Row labels are not compared.
 */
private fun isSeatsEqual(firstSeats: List<Seat>, secondSeats: List<Seat>): Boolean {
    if (firstSeats.size != secondSeats.size) {
        return false
    } else {
        val firstSeat = firstSeats.sortedWith(Comparator { o1, o2 -> compareValues(o1.seatLabel, o2.seatLabel) }).map { it.seatLabel }
        val secondSeat = secondSeats.sortedWith(Comparator { o1, o2 -> compareValues(o1.seatLabel, o2.seatLabel) }).map { it.seatLabel }

        firstSeat.forEachIndexed { index, s -> if (s != secondSeat[index]) return false }
    }

    return true
}

/**
 * Food can be added only to a booking that is not past or refunded, is not concession-only, and
 * whose cinema reports concessions, while the food mode is not disabled.
 */
private fun isFoodEnabled(booking: Booking, uiFlowSettings: UiFlowSettings): Boolean {
    return (!booking.isPast() && !booking.hasBeenRefunded
            && uiFlowSettings.foodAndDrinkMode != FoodAndDrinkMode.FOODANDDRINKDISABLED
            && !booking.isConcessionOnly
            && booking.cinema?.hasConcessions.orFalse())
}

/**
 * A cinema operator that is found and lacks delivery support blocks delivery. If there is no
 * cinema or no matching operator, the booking's own isDeliverable decides.
 */
private fun canDelivery(booking: Booking, uiFlowSettings: UiFlowSettings): Boolean {
    var isEnabled = false
    if (uiFlowSettings.foodAndDrinkMode != FoodAndDrinkMode.COUNTERPICKUPONLY
            && uiFlowSettings.foodAndDrinkMode != FoodAndDrinkMode.FOODANDDRINKDISABLED) {

        if (booking.sessions != null && booking.sessions.isNotEmpty()) {
            val cinemaOperator = booking.cinema
                    ?.let { it.getCinemaOperatorById(booking.sessions[0].cinemaOperatorCode) }

            // Cinema operator exist and it does not support delivery concessions. Do not proceed so isEnabled is false.
            if (cinemaOperator != null && !cinemaOperator.hasDeliveryConcessions) {
                return isEnabled
            }

            isEnabled = booking.isDeliverable()
        }
    }

    return isEnabled
}

/**
 * Mirrors canDelivery for pickup, but once the mode and operator allow pickup, any booking with a
 * session qualifies.
 */
private fun canPickup(booking: Booking, uiFlowSettings: UiFlowSettings): Boolean {
    var isEnabled = false

    if (uiFlowSettings.foodAndDrinkMode != FoodAndDrinkMode.INSEATDELIVERYONLY
            && uiFlowSettings.foodAndDrinkMode != FoodAndDrinkMode.FOODANDDRINKDISABLED) {

        if (booking.sessions != null && booking.sessions.isNotEmpty()) {
            val cinemaOperator = booking.cinema
                    ?.let { it.getCinemaOperatorById(booking.sessions[0].cinemaOperatorCode) }

            // Cinema operator exist and it does not support pickup concessions. Do not proceed so isEnabled is false.
            if (cinemaOperator != null && !cinemaOperator.hasPickupConcessions) {
                return isEnabled
            }

            isEnabled = true
        }
    }

    return isEnabled
}

/**
 * Evaluated only when the Single is subscribed. It emits true when food is enabled and at least
 * one of delivery or pickup is possible.
 */
fun Booking.canAddConcession(uiFlowSettings: UiFlowSettings):
        Single<Boolean> =
    Single.create { emitter ->
        emitter.onSuccess(isFoodEnabled(this, uiFlowSettings) &&
                (canDelivery(this, uiFlowSettings) || canPickup(this, uiFlowSettings)))
    }

/**
 * Zips the booking check with the GET_HELP feature flag for the cinema, so an error from either
 * source fails the result. 1800 seconds means help opens 30 minutes before showtime, and a linked
 * booking is judged by its parent, which is fetched with the member id only when a member is
 * logged in.
 */
fun Booking.canGetHelp(bookingsRepository: BookingsRepository,
               featureManager: FeatureManager, loyaltyService: LoyaltyService): Single<Boolean> =
    Single.zip<Boolean, Boolean, Boolean>(
        if (isLinkedBooking) {
            // Linked bookings are checked against their parent booking
            (bookingsRepository.getParentBooking(
                vistaBookingId,
                if (loyaltyService.isMemberLoggedIn) loyaltyService.loyaltyMemberId else null
            ) as Single<Booking>).map { parentBooking: Booking ->
                !parentBooking.isPast() && !parentBooking.hasBeenRefunded
                        && !parentBooking.isPickUpOnlyConcessionBooking
                        && parentBooking.isSessionStarted(1800)
            }
        } else {
            // A non-linked booking must have allocated seats unless it is a delivery-only
            // concession booking.
            Single.just(!isPast() && !hasBeenRefunded && !isPickUpOnlyConcessionBooking
                    && (!isUnallocatedSeatingBooking() || isDeliveryOnlyConcessionBooking)
                    && isSessionStarted(1800))
        },
        featureManager.getFeature(
            FeatureManager.FeatureType.GET_HELP,
            this.cinema?.id
        )
    ) { first: Boolean, second: Boolean ->
        first && second
    }

/**
 * Also requires non-empty tags and a non-empty invite URL, so a booking without tags can never be
 * invited to.
 */
fun Booking.canInvite(uiFlowSettings: UiFlowSettings): Boolean =
        (uiFlowSettings.isSocialSharingEnabled) && getSession(null) != null
                && !isConcessionOnly
                && tags != null
                && tags.isNotEmpty()
                && !isPast()
                && uiFlowSettings.inviteUrl.isNotEmpty()


/**
 * Rating is offered only after the booking is past and only when the rating service enables it for
 * this booking.
 */
fun Booking.canRateVisit(rattingSettingsService: IRatingSettingsService):
        Single<Boolean> =
    Single.create { emitter ->
        emitter.onSuccess(rattingSettingsService.isExperienceRatingFeatureEnabledForBooking(this)
                && isPast() && !hasBeenRefunded)
    }

fun Booking.canRefund(): Boolean = isRefundable && !hasBeenRefunded

/**
 * Unlike canInvite, sharing does not require tags or that the booking is still upcoming.
 */
fun Booking.canShare(uiFlowSettings: UiFlowSettings): Boolean =
        uiFlowSettings.isSocialSharingEnabled && getSession(null) != null
                && !isConcessionOnly && !hasBeenRefunded

/**
 * Determine Start My Order invocation
 */
fun Booking.canStartMyOrder(
    bookingCollectionService: IBookingCollectionService,
    ticketingSettings: TicketingSettings,
    isCCFOEnabled: Boolean = true,
    isCCNBAlertItemAdded: Boolean = false
): Promise<Boolean, Throwable, Void> {
    // A refunded booking resolves false at once, before any deferred is created.
    if (hasBeenRefunded) {
        //Refunded booking cant start MO
        return Promises.resolve(false)
    }

    val deferred: DeferredObject<Boolean, Throwable, Void> = DeferredObject()

    // Apart from concession-only bookings and added CCNB alert items, this holds only from one
    // hour before showtime until showtime, through isSessionStartWithin(3600).
    if (ticketingSettings.isStartMyOrderEnabled && !isPast()
        && ConcessionItemDeliveryModeHelper.includeItemsForPickUp(this)
        && (isConcessionOnly || isCCNBAlertItemAdded || isSessionStartWithin(3600L))) {
        // With CCFO enabled, the answer waits on the collection status lookup, and a failed lookup
        // rejects the promise instead of resolving false.
        if (isCCFOEnabled) {
            // Can start only while no pick up number has been issued
            bookingCollectionService.getCollectionStatus(this)
                .then(DoneCallback { status ->
                    deferred.resolve(status == null || status.pickUpNumber.isNullOrEmpty())
                })
                .fail { e -> deferred.reject(e) }
        } else {
            deferred.resolve(true)
        }
    } else {
        deferred.resolve(false)
    }

    return deferred.promise()
}

/**
 * UNKNOWN counts as completed, so concessions with an unknown status appear under the completed
 * filter, not the waiting one.
 */
fun BookingConcession.isCompletedStatus(): Boolean {
    val completedPrepareStatusList = arrayOf(
        BookingPrepareStatus.UNKNOWN,
        BookingPrepareStatus.COLLECTED,
        BookingPrepareStatus.DELIVERED
    )

    return completedPrepareStatusList.contains(prepareStatus);
}

/**
 * A concession-only booking is in the span from delay seconds before its delivery showtime until
 * it is past. A session booking is in the span from delay seconds before the start until the end
 * time. For example, with delay 600, a 19:00 start and a 21:00 end, the span runs from 18:50 up
 * to, but not including, 21:00.
 */
fun Booking.isInUpdateTimeSpan(delay: Int): Boolean =
    when {
        isConcessionOnly -> {
            val deliveryInfo = this.deliveryInfo
            if (deliveryInfo != null) {
                val sessionTime = deliveryInfo.showtime
                // The negation means now + delay >= showtime and the booking is not past.
                !((DateTime.now().plusSeconds(delay).compareTo(sessionTime)) < 0 || isPast())
            } else {
                false
            }
        }
        // A booking that is not concession-only and has no sessions is never in the span.
        this.sessions == null || this.sessions.isEmpty() -> {
            false
        }
        else -> {
            val session = getSession(null)
            val startTime = session.showtime
            val endTime = session.endTime
            val now = DateTime.now()

            (now.plusSeconds(delay)
                .compareTo(startTime) >= 0) && (now.compareTo(endTime) < 0)
        }
    }

/**
 * A refunded booking counts as past even before its expiry date.
 */
fun Booking.isPast(): Boolean =
    expiryDate.isBeforeNow || hasBeenRefunded

/**
 * The window runs from seconds before showtime until showtime. Long.toInt() wraps values outside
 * the Int range.
 */
fun Booking.isSessionStartWithin(seconds: Long): Boolean =
        isCurrentTimeWithinSessionStartRange(0, seconds.toInt())

/**
 * True from seconds before the showtime onward, with no upper bound. The deliveryInfo showtime is
 * used when there are no sessions, and a missing showtime gives false.
 */
fun Booking.isSessionStarted(seconds: Int): Boolean {
    if (this.sessions != null && !this.sessions.isEmpty()) {
        if (DateTime.now().compareTo(getSession(null).showtime.minusSeconds(seconds)) >= 0) {
            return true
        }
    } else {
        val deliveryInfo = this.deliveryInfo
        if (deliveryInfo != null && deliveryInfo.showtime != null) {
            if (DateTime.now().compareTo(deliveryInfo.showtime!!.minusSeconds(seconds)) >= 0) {
                return true
            }
        }
    }
    return false
}

fun BookingConcession.isWaitingStatus(): Boolean {
    val waitingPrepareStatusList = arrayOf(
        BookingPrepareStatus.NOT_STARTED,
        BookingPrepareStatus.STARTED,
        BookingPrepareStatus.MADE
    )

    return waitingPrepareStatusList.contains(prepareStatus);
}

/**
 * Keeps only seats whose row label and seat label are both non-empty.
 */
fun Booking.getAllocatedSeats(): List<Seat> {
    val seats = getSession(null)?.seats ?: emptyList()
    return seats.filter { it.rowLabel?.isNotEmpty() == true && it.seatLabel?.isNotEmpty() == true }
}

val Booking.allocatedSeats: List<Seat>
    /**
     * The JvmName keeps this getter from clashing on the JVM with the getAllocatedSeats()
     * function, which would otherwise compile to the same name.
     */
    @JvmName("allocatedSeatsOf") get() = getAllocatedSeats()

/**
 * Linked and delivery-only bookings are never unallocated. Otherwise the booking counts as
 * unallocated when there are no sessions, no seats, or no seat with both a row label and a seat
 * label; one fully labelled seat makes it false.
 */
fun Booking.isUnallocatedSeatingBooking(): Boolean {
    return !(isLinkedBooking || isDeliveryOnlyConcessionBooking)
            && (this.sessions.isEmpty()
            || getSession(null).seats.isEmpty()
            || getSession(null).seats.all {
        it.rowLabel.isNullOrEmpty() || it.seatLabel.isNullOrEmpty()
    })
}

/**
 * Unlike findScreenName, falls back to the concession delivery screen.
 */
fun Booking.getScreenName(): String =
    when {
        this.sessions.isNullOrEmpty().not() -> {
            this.sessions[0]?.screenName.orEmpty() // from the cinema session
        }
        this.deliveryInfo?.screen != null -> {
            this.deliveryInfo.screen!! // from booked concession delivery data
        }
        else -> ""
    }

/**
 * Prefers the session from getSession(null) and falls back to the delivery session id, or null
 * when neither exists.
 */
fun Booking.getSessionId(): String? =
    when {
        getSession(null) != null -> {
            getSession(null).sessionId
        }
        this.deliveryInfo != null && this.deliveryInfo.sessionId != null -> {
            this.deliveryInfo.sessionId
        }
        else -> {
            null
        }
    }

/**
 * Chooses the branch by the argument's isConcessionOnly, not the receiver's. If either booking
 * lacks deliveryInfo in the concession branch, or either has no sessions in the other branch, it
 * falls through and returns true.
 */
fun Booking.hasSameSessionCompareTo(booking: Booking): Boolean {
    if (booking.isConcessionOnly) {
        // Compare delivery session details as we have delivery info for concession only tickets
        if (booking.deliveryInfo != null && this.deliveryInfo != null) {
            var datesAreAtSameLocalInstant = false
            // check for null showtime
            if (this.deliveryInfo.showtime == null) {
                // Two missing showtimes count as the same time.
                datesAreAtSameLocalInstant = booking.deliveryInfo.showtime == null
            } else if (booking.deliveryInfo.showtime != null) {
                datesAreAtSameLocalInstant = this
                    .deliveryInfo.showtime!!.isEqual(booking.deliveryInfo.showtime)
            }
            return datesAreAtSameLocalInstant &&
                    this.deliveryInfo.screen == booking.deliveryInfo.screen
                    && this.deliveryInfo.area == booking.deliveryInfo.area
                    && this.deliveryInfo.row == booking.deliveryInfo.row
                    && this.deliveryInfo.seatNumber == booking.deliveryInfo.seatNumber
        }
    } else if (this.sessions.isNotEmpty() && booking.sessions.isNotEmpty()) {
        // Compare session details
        val anotherSession = booking.sessions[0]
        val thisSession = this.sessions[0]
        // isEqual compares instants, so the same moment in different time zones still matches.
        return thisSession.screenName == anotherSession.screenName
                && thisSession.showtime.isEqual(anotherSession.showtime)
                && (thisSession.sessionId == anotherSession.sessionId)
    }


    return true
}

/**
 * Asks for an invite only when the booking is invitable and has no child bookings yet.
 */
fun Booking.shouldAskForInvite(uiFlowSettings: UiFlowSettings): Boolean =
    canInvite(uiFlowSettings) &&
            (childBookingIds == null || childBookingIds.isEmpty())
