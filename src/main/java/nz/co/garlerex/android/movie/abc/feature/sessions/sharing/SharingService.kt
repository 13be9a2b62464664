/*
 * Builds share content for bookings and film invitations, then opens an Android chooser that
 * offers one targeted send intent per app able to handle it. Text comes from film, session,
 * cinema, ticket, concession and loyalty data through string resources. Images are drawn from a
 * layout by a freshly injected ShareImageViewModel and saved to a file whose Uri arrives through
 * an Rx Single. Each send path asks the package manager for ACTION_SEND targets and builds one
 * intent per target, choosing the long or short text and whether to attach the image. The list
 * then goes to sendTargetedIntents, and the asynchronous paths only send after the image save
 * succeeds, showing an error string on failure.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.sharing

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcelable
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.models.BookingTicket
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.utils.saveLayoutImageToFileAsync
import nz.co.garlerex.android.movie.abc.utils.Now
import com.google.zxing.BarcodeFormat
import unnamed.ShowtimeFormatter
import io.reactivex.Single
import android.text.TextUtils

/**
 * Every dependency is injected, and the context provider is cast to Context wherever formatting,
 * resources, the package manager or activity launching need one.
 */
class SharingService @Inject constructor(
        private val filmRepository: FilmRepository,
        private val numberFormatHelper: NumberFormatHelper,
        private val ticketingSettings: TicketingSettings,
        private val cinemaService: CinemaService,
        private val stringResources: StringResources,
        private val contextProvider: IContextProvider,
        private val orderState: OrderState,
        private val mSettings: AppSettings,
        private val dateFormatProvider: DateFormatProvider,
        private val errorPresenter: IErrorPresenter) : ISharingService {

    /**
     * On success the saved image Uri goes to the private sendIntent overload with the same film,
     * cinema and sessions. On failure an error string is shown and nothing is sent.
     */
    private fun generateImageFromMovies(film: Film, cinema: Cinema, sessions: List<SessionModel>) {
        Injection.getInjector().getInstance(ShareImageViewModel::class.java).let { vm ->
            vm.setup(film, cinema, sessions)
            vm.saveLayoutImageToFileAsync(R.layout.share_movie_image)
                    .subscribe(
                            { uri -> sendIntent(uri, film, cinema, sessions) },
                            { _ -> errorPresenter.showError(stringResources.getString(R.string.Invite_short_link_generation_error)) }
                    )
        }
    }

    /**
     * Returns an empty string when session is null. Otherwise it emits lines in a fixed order:
     * title with the rating, the showtime, the optional screen name with the cinema, then tickets,
     * concessions, booking reference and loyalty points. Each optional line is written only when
     * its data is present; for example, a rating of "M" gives "Title, M".
     */
    override fun getBookingDetailsTextForEmail(booking: Booking, session: Session?): String {

        if (session == null) return ""

        val cinema = session.getCinema()
        val tickets = session.getTickets()
        val seats = session.getSeats()
        val film = session.getFilm()
        val sb = StringBuilder()
        sb.append(film.getTitle())
        if (!TextUtils.isEmpty(film.getRating())) {
            sb.append(", ").append(film.rating)
        }
        sb.append('\n')
        sb.append(ShowtimeFormatter.format(contextProvider as Context, session.getShowtime()))
        sb.append('\n')
        if (!TextUtils.isEmpty(session.getScreenName())) {
            sb.append(session.getScreenName()).append(", ")
        }
        sb.append(cinema.getName())
        sb.append('\n')
        // A null or empty ticket list skips the whole ticket and seat line, even when seats exist.
        if (tickets != null && tickets.size > 0) {

            sb.append(getTicketInformation(tickets, seats))
            sb.append('\n')
        }
        val concession = booking.concessions
        if (concession != null && concession.size > 0) {
            sb.append(getConcessionInformation(booking.concessions))
            sb.append('\n')
        }
        if (!TextUtils.isEmpty(booking.getBookingReference())) {
            // The label is formatted with the configured booking identifier, then a space and the
            // reference itself.
            sb.append(stringResources.getString(R.string.booking_detail_component_booking_reference, ticketingSettings.getBookingIdentifier())).append(' ')
            sb.append(booking.getBookingReference())
            sb.append('\n')
        }
        // Each points line is written only for values above zero, so a balance of 0 is left out.
        // The label is followed by a space and a tab.
        if (booking.loyaltyPointsEarned > 0) {
            sb.append(stringResources.getString(R.string.payment_complete_points_earned_label)).append(" \t")
            sb.append(numberFormatHelper.formatPointsValue(booking.loyaltyPointsEarned))
            sb.append('\n')
        }
        if (booking.loyaltyPointsRedeemed > 0) {
            sb.append(stringResources.getString(R.string.payment_complete_points_spent_label)).append(" \t")
            sb.append(numberFormatHelper.formatPointsValue(booking.loyaltyPointsRedeemed))
            sb.append('\n')
        }
        if (booking.loyaltyPointsBalance > 0) {
            sb.append(stringResources.getString(R.string.payment_complete_points_balance_label)).append(" \t")
            sb.append(numberFormatHelper.formatPointsValue(booking.loyaltyPointsBalance))
            sb.append('\n')
        }
        return sb.toString()
    }

    /**
     * The Single is returned unsubscribed, so rendering and saving only happen when the caller
     * subscribes. setup gets 0 as its third argument here, where shareBooking passes 1.
     */
    override fun getShareImage(booking: Booking): Single<Uri> {
        val injector = Injection.getInjector()

        return injector.getInstance(ShareImageViewModel::class.java).let { vm ->
            vm.setup(booking, booking.getSession(null)!!, 0)
            vm.saveLayoutImageToFileAsync(R.layout.share_image)

        }
    }

    /**
     * Targets are resolved with shortText as plain text and returns early when none match. Each
     * target gets shortText alone, unless shouldShareImage accepts it. Then it gets the title as
     * subject and emailText, and when a Uri exists, the image stream with type image/png.
     */
    override fun sendIntent(title: String, emailText: String, shortText: String, uri: Uri?) {
        val resInfoList = getIntentResInfo(shortText, uri, "text/plain")

        // The early return matters because sendTargetedIntents takes element 0 of the list.
        if (resInfoList.isEmpty()) return

        val intentList: ArrayList<Intent> = ArrayList<Intent>()

        for (resInfo in resInfoList) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            if (shouldShareImage(resInfo.activityInfo, emailText)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, title)
                intent.putExtra(Intent.EXTRA_TEXT, emailText)
                if (uri != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.type = "image/png"
                }
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, shortText)
            }
            intent.`package` = resInfo.activityInfo.packageName
            intentList.add(intent)
        }
        sendTargetedIntents(intentList)
    }

    override fun shareBooking(booking: Booking, session: Session) {
        val film = session.getFilm()

        var title = film.getTitle()
        val rating = film.getRating()

        if (rating != null && rating.isNotEmpty()) {
            title += ", " + film.getRating()
        }
        // A missing end time counts as future. For example, end millis 1000 against now 2000
        // selects the past-tense message.
        val isPastBooking = session.getEndTime()?.let { it.millis < Now.get().millis } ?: false

        val delimiter = if (isPastBooking)
            R.string.booking_detail_share_message_past
        else
            R.string.booking_detail_share_message_future

        var actualDate: String
        val actualTime: String
        var weblink = ""

        val cinemaName = session.getCinema().getName()

        // The device's medium date pattern is read as a localized pattern and applied with the
        // default Locale to the showtime.
        actualDate = (session.getShowtime().toLocalDateTime().toDate().let { date -> (DateFormat.getMediumDateFormat(contextProvider as Context) as SimpleDateFormat).toLocalizedPattern().let { SimpleDateFormat(it, Locale.getDefault()).format(date) } })

        // The same pattern approach is used with the device time format, falling back to an empty
        // string.
        actualTime = session.getShowtime()?.let { showtime -> (showtime.toLocalDateTime().toDate().let { date -> (DateFormat.getTimeFormat(contextProvider as Context) as SimpleDateFormat).toLocalizedPattern().let { SimpleDateFormat(it, Locale.getDefault()).format(date) } }) } ?: ""

        // The leading space separates the link from the text before it in the message. When there
        // is no URL, an empty string is still passed so the format always gets five arguments.
        if (session.getFilm() != null && !session.getFilm().getWebsiteUrl().isNullOrEmpty())
            weblink = " " + session.getFilm().getWebsiteUrl()

        val text = stringResources.getString(delimiter, title, cinemaName, actualDate, actualTime, weblink)

        Injection.getInjector().getInstance(ShareImageViewModel::class.java).let { vm ->

            val imageId = if (mSettings.getBookingBarcodeFormat() === BarcodeFormat.QR_CODE) R.layout.share_image_normal else R.layout.share_booking_image
            vm.setup(booking, booking.getSession(null)!!, 1)

            // The same message serves as both the long and short text, with the film title as
            // subject.
            vm.saveLayoutImageToFileAsync(imageId).subscribe(
                            { sendIntent(film.getTitle(), text, text, it) },
                            { _ -> errorPresenter.showError(stringResources.getString(R.string.Invite_short_link_generation_error)) }
                    )
        }
    }

    override fun shareInvitationToMovie(filmId: String, cinemaId: String, sessions: List<SessionModel>) {
        // Both lookups are synchronous. If either the cinema or the film is missing, no image is
        // made and nothing is shared.
        val cinema = cinemaService.getCinemaForIdSync(cinemaId)
        val film = filmRepository.getFilmForId(filmId)
        if (film != null && cinema != null) {
            generateImageFromMovies(film, cinema, sessions)
        }
    }

    private fun sendIntent(uri: Uri?, film: Film, cinema: Cinema, favouriteSessions: List<SessionModel>) {

        val emailBody = this.getCinemaDetailsTextForEmail(film, cinema, favouriteSessions)

        val shortedBody = getCinemaDetailsTextForEmail(film, cinema, null)

        val type = if (uri == null) "text/plain" else "image/*"

        val resInfoList = this.getIntentResInfo(shortedBody, uri, type)

        val intents = arrayListOf<Intent>()

        if (resInfoList.isNotEmpty()) {
            resInfoList.forEach {

                // Targets whose package or activity name contains "mail" get the long body, and
                // all others get the short one.
                val listBody = if (isEmail(it.activityInfo)) emailBody else shortedBody

                val intent = Intent(Intent.ACTION_SEND)
                intent.type = type
                intent.putExtra(Intent.EXTRA_TEXT, listBody)
                // The image and subject are attached only when a Uri exists and shouldShareImage
                // accepts the target, judged against the short body.
                if (uri != null && (shouldShareImage(it.activityInfo, shortedBody))) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, film.title)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                }
                intent.`package` = it.activityInfo.packageName
                intents.add(intent)
            }

            this.sendTargetedIntents(intents)
        }
    }

    private fun shouldShareImage(info: ActivityInfo, shortedBody: String): Boolean {

        val name = info.packageName.lowercase().contains("com.facebook.orca") ||
                info.packageName.lowercase().contains("com.skype.raider") ||
                (info.packageName.lowercase().contains("com.facebook.katana") && shortedBody.lowercase().contains("http"))

        return !name
    }

    private fun getCinemaDetailsTextForEmail(film: Film, cinema: Cinema, sessions: List<SessionModel>?): String {
        var title = film.getTitle()
        if (!TextUtils.isEmpty(film.getRating())) {
            title += " (${film.rating})"
        }

        // The date comes from the order state's currently selected date, not from any session.
        val date = dateFormatProvider.mediumDate(orderState.getCurrentlySelectedDate())

        val details = if (sessions != null) {

            var sessionsText = ""
            // The session time strings are joined with " | ", so "7:00 PM" and "9:30 PM" give
            // "7:00 PM | 9:30 PM". An empty list gives an empty string.
            for (i in 0 until sessions.size) {
                sessionsText += sessions[i].sessionFullTimeString
                if (i < sessions.size - 1)
                    sessionsText += " | "
            }

            // The plural form is chosen from the session count, then filled with title, cinema
            // name, date and the joined times.
            val bodyFormat: String = (contextProvider as Context).resources.getQuantityString(R.plurals.sharing_sessions, sessions.size)
            String.format(bodyFormat, title, cinema.name, date, sessionsText)
        } else {

            stringResources.getString(R.string.sharing_invitation_without_sessions, title, cinema.getName(), date)
        }

        return details
    }

    private fun getTicketInformation(tickets: List<BookingTicket>, seats: List<Seat>?): String {
        val sb = StringBuilder()
        sb.append(TicketDisplayFormatting.getTicketListForDisplay(contextProvider as Context, tickets))

        // The separator and seat list are added only when seats is non-null.
        if (seats != null) {

            sb.append(stringResources.getString(R.string.booking_ticket_separator))
            sb.append(SeatDisplayFormatting.getSeatListForDisplay(stringResources, seats))
        }
        return sb.toString()
    }

    private fun getConcessionInformation(concessions: List<BookingConcession>): String {
        val sb = StringBuilder()
        // Entries are separated by commas after the first, for example "2 x Popcorn, 1 x Soda".
        for (concession in concessions) {
            if (sb.isNotEmpty()) sb.append(", ")
            sb.append(concession.quantityBooked)
            sb.append(" x ")
            sb.append(concession.description)
        }
        return sb.toString()
    }

    /**
     * The list must be non-empty and is changed in place. The first intent becomes the chooser's
     * main target and the rest become initial intents. FLAG_ACTIVITY_NEW_TASK is needed because
     * the Context used to start the chooser need not be an Activity.
     */
    private fun sendTargetedIntents(intentList: ArrayList<Intent>) {
        val mainIntent = intentList.removeAt(0)
        val chooserIntent = Intent.createChooser(mainIntent, stringResources.getString(R.string.booking_detail_share_to))
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
        chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        (contextProvider as Context).startActivity(chooserIntent)
    }

    /**
     * The probe intent carries the body, the optional stream and the MIME type, so only activities
     * accepting that combination resolve. The result holds every resolved activity plus up to
     * three copies. For example, two resolved entries give a list of four.
     */
    private fun getIntentResInfo(body: String, uri: Uri?, type: String?): List<ResolveInfo> {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, body)
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        }
        intent.type = type
        val packageManager = (contextProvider as Context).packageManager
        val resInfoList = ArrayList<ResolveInfo>()
        val resInfo = packageManager.queryIntentActivities(intent, 0)
        resInfoList.addAll(resInfo)

        // Copies of the first three resolved targets are re-pointed at fixed packages and added
        if (resInfo.size > 0) resInfoList.add(copyWithPackage(resInfo[0], "com.google.android.apps.messaging"))

        if (resInfo.size > 1) resInfoList.add(copyWithPackage(resInfo[1], "com.google.android.gm"))

        if (resInfo.size > 2) resInfoList.add(copyWithPackage(resInfo[2], "com.whatsapp"))
        return resInfoList
    }

    private fun copyWithPackage(info: ResolveInfo, packageName: String): ResolveInfo {
        // The ResolveInfo copy constructor shares the ActivityInfo reference, so a new
        // ActivityInfo is made. Without it, changing the package name would also change the
        // original resolved entry.
        val copy = ResolveInfo(info)
        copy.activityInfo = ActivityInfo(info.activityInfo)
        copy.activityInfo.packageName = packageName
        return copy
    }

    private fun isEmail(info: ActivityInfo): Boolean {
        val pgName = info.packageName
        // A target counts as email when either its package name or its activity class name
        // contains "mail", ignoring case.
        return if (pgName.lowercase().contains("mail")) {
            true
        } else info.name.lowercase().contains("mail")
    }

}
