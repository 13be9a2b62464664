/*
 * Runs the "invite a friend" popover for one booking. setup stores the booking, fills the popover
 * text and renders the share layout to a bitmap in the background; action then waits for both a
 * Firebase short dynamic link and the share image URI and passes a subject, an email body and a
 * short text to the sharing service. setup must run before action, because booking and
 * imageViewModel are lateinit and are only assigned there. activityInProgress stays true while the
 * link and image load and is cleared on either outcome.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils

import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ISharingService
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelperImpl
import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.InfoPopoverViewModel
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.utils.saveLayoutImageToBitmapAsync
import nz.co.garlerex.android.movie.abc.utils.buildScreenAndSeatInfo
import nz.co.garlerex.android.movie.abc.utils.SettingsUtils

import io.reactivex.subjects.PublishSubject
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.rxkotlin.subscribeBy

/**
 * The IColorProviderViewModel members are delegated to an instance that is fetched from the global
 * injector when this object is built.
 */
class InviteViewModelImpl @Inject constructor(
        private val errorPresenter: IErrorPresenter,
        private val sharingService: ISharingService,
        private val stringResources: StringResources,
        private val configuration: VistaSettings,
        private val dateFormatProvider: DateFormatProvider,
        private val cdnUrlHelperImpl: CdnUrlHelperImpl)
    : InfoPopoverViewModel<String>(), InviteViewModel,
        IColorProviderViewModel by Injection.getInjector().getInstance(IColorProviderViewModel::class.java) {

    /**
     * Holds the zip result: the newline-prefixed short link text and the share image URI.
     */
    data class State(val message: String, val image: Uri)

    override val actionSucceedEvent = PublishSubject.create<Any>()
    override val actionFailedEvent = PublishSubject.create<Any>()
    override val visibilityChangedEvent: PublishSubject<Boolean> = PublishSubject.create()
    override val imageBitmap = ObservableField<Bitmap>()

    override lateinit var imageViewModel: ShareImageViewModel
    /**
     * Assigned only in setup, and action and getEmailText read it, so calling them before setup
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var booking: Booking

    override fun action() {
        activityInProgress.set(true)

        // The zip emits only after both sources succeed, and an error from either one goes to the
        // first lambda.
        Single.zip(
                createShortDynamicLinkSingle(booking),
                sharingService.getShareImage(booking) as Single<Uri>
        ) { poorlyFormattedMessage: String, uri: Uri ->
            State(poorlyFormattedMessage, uri)
        }.subscribeBy(
                {
                    // The short link error text is shown whichever source failed, including a
                    // failure while loading the image.
                    activityInProgress.set(false)
                    errorPresenter.showError(stringResources.getString(R.string.Invite_short_link_generation_error))
                    actionFailedEvent.onNext(Unit)
                },
                { state ->
                    val poorlyFormattedMessage = state.message
                    val uri = state.image
                    activityInProgress.set(false)
                    // The !! throws if the booking has no session, so action assumes one exists,
                    // while setup and getDynamicLinkBuilder accept null.
                    val session = booking.getSession(null)!!
                    val subject = getSubject(session)
                    // The link text starts with a newline, so the link lands on its own line after
                    // the share text.
                    val text = getShortText(session) + poorlyFormattedMessage
                    val emailText = getEmailText(session) + poorlyFormattedMessage
                    sharingService.sendIntent(subject, emailText, text, uri)
                    activityInProgress.set(false)
                    dismiss()
                }
        )
    }

    override fun dismiss() {
        visible.set(false)
        visibilityChangedEvent.onNext(false)
    }

    override fun setup(booking: Booking) {
        this.booking = booking

        // The return also skips assigning imageViewModel, so it stays uninitialized for
        // concession-only bookings.
        if (booking.isConcessionOnly) {
            visible.set(false)
            return
        }

        buttonText.set(stringResources.getString(R.string.booking_share_invite_a_friend_button))
        title.set(stringResources.getString(R.string.booking_share_invite_a_friend_title))
        message.set(stringResources.getString(R.string.booking_share_invite_a_friend_message))
        visible.set(true)
        activityInProgress.set(false)
        showButton.set(true)

        imageViewModel = Injection.getInjector().getInstance(ShareImageViewModel::class.java)

        val session = booking.getSession(null)
        // The session may be null here and is passed through unchanged.
        imageViewModel.setup(booking, session, 0)

        // Rendering errors are dropped, and imageBitmap then stays unset.
        saveLayoutImageToBitmapAsync(imageViewModel, R.layout.share_image).subscribeBy(
                {},
                { bitmap -> imageBitmap.set(bitmap) })
    }

    private fun createShortDynamicLinkSingle(booking: Booking): Single<String> {
        // SingleCreate catches exceptions thrown inside this lambda and delivers them as errors,
        // so a rejected domain or a booking without an invite tag reaches the zip's error branch.
        return SingleCreate<String> { emitter ->
            val settings = configuration
            val builder =
                    getDynamicLinkBuilder(booking, settings)
            // The builder checks the API key and the domain before it asks the dynamic links API
            // for a short link.
            builder.buildShortDynamicLink()
                    .addOnSuccessListener { shortDynamicLink ->
                        val shortLink = (shortDynamicLink as ShortDynamicLink).shortLink
                        // The newline lets action append the result directly to the share text.
                        emitter.onSuccess("\n" + shortLink)
                        activityInProgress.set(false)
                    }
                    .addOnFailureListener {
                        // This path shows the error and clears the spinner but does not call the
                        // emitter.
                        errorPresenter.showError(stringResources.getString(R.string.Invite_short_link_generation_error))
                        activityInProgress.set(false)
                    }
        }
    }

    /**
     * Builds the deep link by adding type=invite and the booking's first tag accepted by
     * InviteFriendsHelper.isInviteTag; first throws NoSuchElementException if no tag qualifies.
     */
    private fun buildUri(booking: Booking): String =
        Uri.parse(configuration.firebaseDynamicLinkBaseUrl)
                .buildUpon()
                .appendQueryParameter("type", "invite")
                .appendQueryParameter("tag", booking.tags.first(InviteFriendsHelper::isInviteTag))
                .build()
                .toString()

    private fun getDynamicLinkBuilder(booking: Booking, configuration: VistaSettings): DynamicLink.Builder {
        val dynamicLinks = FirebaseDynamicLinks.getInstance()
        val linkBuilder = dynamicLinks.createDynamicLink()
        val link = Uri.parse(buildUri(booking))
        linkBuilder.setLink(link)

        val domain = stringResources.getString(R.string.firebaseDomain)
        if (!domain.matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$"))
                && !domain.matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$"))) {
            throw IllegalArgumentException("Use setDomainUriPrefix() instead, setDynamicLinkDomain() is only applicable for *.page.link and *.app.goo.gl domains.")
        }
        linkBuilder.setDomainUriPrefix("https://" + domain.removePrefix("https://"))

        // Android parameters are set with builder defaults and no extra options.
        linkBuilder.setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
        // iOS parameters are added only when a bundle id is set and SettingsUtils can extract a
        // store id from the store URL; otherwise the link has none.
        if (!configuration.iosBundleId.isNullOrEmpty()) {
            val appStoreId: String? = SettingsUtils.appStoreId(configuration.appStoreUrl)
            if (appStoreId != null) {
                val iosParameters = DynamicLink.IosParameters.Builder(configuration.iosBundleId).setAppStoreId(appStoreId)
                linkBuilder.setIosParameters(iosParameters.build())
            }
        }

        // The social preview (title, description, poster) is added only when the booking has a
        // session.
        val session = booking.getSession(null)
        if (session != null) {
            val socialParamsBuilder = DynamicLink.SocialMetaTagParameters.Builder()
            val title = getSubject(session)
            socialParamsBuilder.setTitle(title)
            socialParamsBuilder.setDescription(getShortText(session))
            // The poster image is requested from the CDN at 316 by 465.
            socialParamsBuilder.setImageUrl(Uri
                    .parse(cdnUrlHelperImpl
                            .createUrlForFilmImage(session.filmId)
                            .setSize(316, 465)
                            .toString())
            )
            linkBuilder.setSocialMetaTagParameters(socialParamsBuilder.build())
        }

        return linkBuilder
    }

    /**
     * The subject is the invite_share_subject format filled with the film title, and it is used
     * both as the email subject and as the preview title.
     */
    private fun getSubject(session: Session): String =
        stringResources.getString(R.string.invite_share_subject, session.film.title)

    /**
     * Fills the email format with the title, the time, the date, the screen and seat line, the
     * cinema name and its address. The seat info comes from the stored booking field, not from the
     * session argument.
     */
    private fun getEmailText(session: Session): String =
        stringResources.getString(
                R.string.invite_share_email_text, 
                session.film.title,
                dateFormatProvider.shortTime(session.showtime),
                dateFormatProvider.mediumDate(session.showtime),
                booking.buildScreenAndSeatInfo(stringResources),
                session.cinema.name,
                session.cinema.addressesSingleLine)

    /**
     * Fills the short format with the title, the time and the date, and this text is used both in
     * the share text and in the link preview description.
     */
    private fun getShortText(session: Session): String =
            stringResources.getString(
                    R.string.invite_share_short_text, 
                    session.film.title,
                    dateFormatProvider.shortTime(session.showtime),
                    dateFormatProvider.mediumDate(session.showtime))
}
