/*
 * Builds the text, image URLs, barcode drawable and readiness signal for a shareable booking or
 * movie image. One of the two setup methods fills the display strings and CDN image URLs, then
 * starts a wait: either for the poster and background images, or for the background image plus a
 * generated barcode bitmap. The waits rely on the view completing the emitters stored in the
 * poster and background load-callback fields, which are only bound once setup has subscribed. When
 * the wait ends in success or error, visibilityChangedEvent completes after a 500 ms delay for
 * success, so setup must run before the view reads the callbacks or listens for visibility.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.application.DimensionResources;
import nz.co.garlerex.android.movie.abc.feature.application.RawResource;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils;
import nz.co.garlerex.android.movie.abc.ui.views.BookingRowSpec;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;

import unnamed.BarcodeImageGenerator;
import com.google.zxing.BarcodeFormat;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.completable.CompletableToObservable;
import io.reactivex.internal.operators.observable.ObservableDelay;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.completable.CompletableMergeIterable;

public final class ShareImageViewModelImpl implements ShareImageViewModel {

    /**
     * Builds film image URLs; both setup paths ask it for a landscape 800x450 background, a
     * fallback variant of that background and a poster URL.
     */
    private final CdnUrlHelper cdnUrlFactory;
    private final StringResources stringResources;
    private final IDateFormatProvider dateFormatProvider;
    /**
     * Supplies the barcode format that decides between a square QR size and a wide strip size in
     * generateBarcode.
     */
    private final AppSettings mSettings;
    /**
     * Gives access to the Resources used for display metrics, barcode rendering and wrapping the
     * bitmap as a drawable.
     */
    private final RawResource rawResourceProvider;
    private final DimensionResources dimensionResources;

    /**
     * Public string fields hold values only once a setter has run; their getters throw an
     * uninitialized-property exception before that.
     */
    public String movie;
    public String bgImageUrl;
    public String posterImageUrl;
    private boolean welcomeVisible;
    public String sessionSummary;
    public String time;
    /**
     * Set only by the booking setup; generateBarcode reads its barcode value when the barcode
     * Single is subscribed.
     */
    private Booking booking;
    public String invitation;
    public String seats;
    public String barcode;

    public String cinemaWithSeats;

    /**
     * Receives the BitmapDrawable once the barcode bitmap has been created; it stays empty in the
     * film-only and trail paths.
     */
    private final ObservableField<Drawable> barCodeDrawable;
    public String cinema;
    public String posterFallbackImageUrl;
    public String bgFallbackImageUrl;
    /**
     * Stored by the poster Completable when it is subscribed; the image loader must complete this
     * emitter to let the trail wait finish.
     */
    public CompletableEmitter posterImageLoadCallback;
    /**
     * Stored by the background Completable on each subscription, so a second setup replaces the
     * emitter of the first.
     */
    public CompletableEmitter bgImageLoadCallback;
    private final int radiusBlur;
    /**
     * Completes once, when a wait finishes or fails; later onComplete calls on a completed subject
     * have no effect.
     */
    private final CompletableSubject visibilityChangedEvent;

    /**
     * Image-type codes accepted by the booking setup; INVITATION and SHARE_MOVIE both take the
     * poster-and-background wait, while SHARE_BOOKING_WITH_BARCODE takes the barcode wait.
     */
    public static final int INVITATION = 0;
    public static final int SHARE_BOOKING_WITH_BARCODE = 1;
    public static final int SHARE_MOVIE = 2;
    public static final Companion Companion = new Companion(null);
    private final Completable backgroundImageObservable;
    private final Completable posterImageObservable;

    @Inject
    public ShareImageViewModelImpl(CdnUrlHelper cdnUrlFactory,
                                   StringResources stringResources,
                                   IDateFormatProvider dateFormatProvider,
                                   AppSettings settings,
                                   RawResource rawResourceProvider,
                                   DimensionResources dimensionResources) {
        super();
        this.cdnUrlFactory = cdnUrlFactory;
        this.stringResources = stringResources;
        this.dateFormatProvider = dateFormatProvider;
        this.mSettings = settings;
        this.rawResourceProvider = rawResourceProvider;
        this.dimensionResources = dimensionResources;

        this.barCodeDrawable = new ObservableField<>();
        // Fixed blur radius handed to the view through getRadiusBlur; nothing here changes it.
        this.radiusBlur = 10;
        this.visibilityChangedEvent = CompletableSubject.create();

        // Each completes once the view reports that its image has been loaded.
        this.backgroundImageObservable = new CompletableCreate(emitter -> bindBgImageCallback(this, emitter));
        this.posterImageObservable = new CompletableCreate(emitter -> bindPosterImageCallback(this, emitter));
    }

    @Override
    public void setup(Film film, Cinema cinema, List<SessionModel> sessionInfo) {
        Intrinsics.checkNotNullParameter(film, "film");
        Intrinsics.checkNotNullParameter(cinema, "cinema");
        Intrinsics.checkNotNullParameter(sessionInfo, "sessionInfo");
        String name = cinema.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        this.setCinema(name);
        this.setMovie(film.getTitle());
        // Background and fallback differ only in the boolean flag passed to
        // createUrlForLandscapeFilmImage; both are sized to 800x450.
        this.setBgImageUrl(cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), false).setSize(800, 450).toString());
        this.setPosterImageUrl(cdnUrlFactory.createUrlForFilmImage(film.getId()).toString());
        this.setBgFallbackImageUrl(cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), true).setSize(800, 450).toString());

        // sessionInfo must contain at least one entry, because buildSessionString reads its first
        // element.
        this.setTime(buildSessionString(sessionInfo));

        generateTrail();
    }

    @Override
    public void setup(Booking booking, Session session, int imageType) {
        Intrinsics.checkNotNullParameter(booking, "booking");
        Intrinsics.checkNotNullParameter(session, "session");
        // A missing film or an empty film id returns before any field is set or any wait starts,
        // so visibilityChangedEvent is not completed by this call.
        if (session.getFilm() == null) return;

        String filmId = session.getFilm().getId();
        if (filmId == null || filmId.length() == 0) {
            return;
        }

        this.booking = booking;

        String name = session.getCinema().getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        this.setCinema(name);
        this.setMovie(session.getFilm().getTitle());
        String string = stringResources.getString(R.string.booking_share_invitation);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.setInvitation(string);

        // The time line joins the day format and the short time with a comma, such as the
        // EEE_d_MMM result, then ", ", then the shortTime result.
        this.setTime(dateFormatProvider.EEE_d_MMM(session.getShowtime()) + ", " + dateFormatProvider.shortTime(session.getShowtime()));

        // The screen name comes from the first booked session when there is one, otherwise from
        // the delivery info; with neither it stays empty.
        String screen = "";
        if (booking.sessions != null && !booking.sessions.isEmpty()) {
            screen = booking.sessions.get(0).getScreenName();
        } else if (booking.deliveryInfo != null) {
            screen = booking.deliveryInfo.getScreen();
        }

        // Row specs whose row name is empty are dropped, so their seats never appear in the seat
        // text.
        Iterable<BookingRowSpec> bookingRowSpecs = BookingUtilsKt.findSeatSpecs(booking);
        ArrayList namedRowSpecs = new ArrayList();
        for (Object next : bookingRowSpecs) {
            BookingRowSpec bookingRowSpec = (BookingRowSpec) next;
            String rowName = bookingRowSpec.row;
            Intrinsics.checkNotNullExpressionValue(rowName, "row");
            if (rowName.length() > 0) {
                namedRowSpecs.add(next);
            }
        }

        // Each RowLine of a kept row becomes one label with a leading space. For example, row "F"
        // whose line formats to "5 6" gives " F 5 6".
        ArrayList seatLabels = new ArrayList();
        for (Object namedRowSpec : namedRowSpecs) {
            Iterable<SeatUtils.RowLine> seats = ((BookingRowSpec) namedRowSpec).seats;
            Intrinsics.checkNotNullExpressionValue(seats, "seats");
            ArrayList rowSeatLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(seats, 10));
            for (SeatUtils.RowLine rowLine : seats) {
                String rowLineText = SeatUtils.formatRowLine(rowLine, " ");
                rowSeatLabels.add(" " + ((BookingRowSpec) namedRowSpec).row + ' ' + rowLineText);
            }

            CollectionsKt.addAll(seatLabels, rowSeatLabels);
        }

        // Joins every label with ", " and no prefix or suffix; the limit of -1 means no
        // truncation, so the "..." marker is never added.
        String joinedSeatLabels = CollectionsKt.joinToString(seatLabels, ", ", "", "", -1, "...", null);
        String seatText = "";
        // Seat text is added only when at least one label exists; otherwise seats is just the
        // screen name.
        if (joinedSeatLabels.length() > 0) {
            List<Session> bookedSessions = booking.sessions;
            Session firstSession;
            List<Seat> bookedSeats;
            int seatCount;
            // The count used for plural choice is the size of the first booked session's seat
            // list, not the number of labels. With 2 seats the plural format is used; with 1 or 0,
            // or no session, the singular format is used.
            if (bookedSessions != null && (firstSession = CollectionsKt.getOrNull(bookedSessions, 0)) != null
                    && (bookedSeats = firstSession.getSeats()) != null) {
                seatCount = bookedSeats.size();
            } else {
                seatCount = 0;
            }
            int justSeat = seatCount > 1 ? R.string.booking_seats_format : R.string.booking_seat_format;
            String justSeatFormat = stringResources.getString(justSeat);
            Intrinsics.checkNotNullExpressionValue(justSeatFormat, "getString(...)");
            seatText = ", " + String.format(justSeatFormat, joinedSeatLabels);
        }

        // With screen "Screen 3" and a formatted seat string S, seats becomes "Screen 3, "
        // followed by S.
        this.setSeats(screen + seatText);
        // The cinema name here comes from booking.getSession(null), not from the session argument,
        // and is prefixed to the seats text with ", ".
        this.setCinemaWithSeats(booking.getSession(null).getCinema().getName() + ", " + this.getSeats());
        this.setBgImageUrl(cdnUrlFactory.createUrlForLandscapeFilmImage(session.getFilm().getId(), false).setSize(800, 450).toString());
        // The poster URL uses the film id from the booking's session, while the background URLs
        // use the session argument's film id.
        this.setPosterImageUrl(cdnUrlFactory.createUrlForFilmImage(booking.getSession(null).getFilm().getId()).toString());
        this.setBgFallbackImageUrl(cdnUrlFactory.createUrlForLandscapeFilmImage(session.getFilm().getId(), true).setSize(800, 450).toString());

        // An unknown imageType throws only after every display field above has already been set.
        switch (imageType) {
            case SHARE_BOOKING_WITH_BARCODE:
                generateBarcode();
                break;
            case SHARE_MOVIE:
                generateTrail();
                break;
            case INVITATION:
                generateTrail();
                break;
            default:
                throw new IllegalArgumentException("Unsupported image type: " + imageType);
        }
    }

    /**
     * Sizes and renders the booking barcode, publishes it as a drawable, and completes visibility
     * once the background image and the bitmap are both done.
     */
    private void generateBarcode() {
        BarcodeFormat barcodeFormat = mSettings.getBookingBarcodeFormat();
        int width;
        int height;
        // A QR code is square, using the QR height dimension for both sides. Any other format
        // spans the display width at a quarter of that height; for a 1080 px wide display this
        // gives 1080x270.
        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            width = (int) dimensionResources.getDimension(R.dimen.booking_detail_qrcode_height);
            height = (int) dimensionResources.getDimension(R.dimen.booking_detail_qrcode_height);
        } else {
            int fullWidth = rawResourceProvider.getResource().getDisplayMetrics().widthPixels;
            width = fullWidth;
            height = fullWidth / 4;
        }

        final int barcodeWidth = width;
        final int barcodeHeight = height;

        // Rendering happens in the Single's subscribe lambda; no subscribeOn is applied, so it
        // runs on the thread that calls setup. A null bitmap turns into an error.
        Single barcodeBitmapSingle = new SingleCreate(singleEmitter -> {
            Intrinsics.checkNotNullParameter(singleEmitter, "e");

            Bitmap bitmap = BarcodeImageGenerator.createBarcodeBitmap(rawResourceProvider.getResource(), booking.barcode, barcodeFormat, barcodeWidth, barcodeHeight, 0);
            if (bitmap != null) {
                singleEmitter.onSuccess(bitmap);
            } else {
                singleEmitter.onError(new Exception("can not create image"));
            }
        });

        // Waits for the background image and the barcode bitmap, then signals visibility after a short delay.
        Observable backgroundObservable = this.backgroundImageObservable instanceof FuseToObservable
                ? ((FuseToObservable) this.backgroundImageObservable).fuseToObservable()
                : new CompletableToObservable(this.backgroundImageObservable);
        Observable barcodeObservable = barcodeBitmapSingle.toObservable();
        // flatMap over the two sources with identity subscribes both at once (max concurrency 2)
        // and delays errors until both end. The barcode's doOnNext stores the drawable before the
        // merged stream finishes.
        Observable barcodeResult = Observable.fromArray(new ObservableSource[]{backgroundObservable, new ObservableDoOnEach(barcodeObservable,
                bitmap -> this.getBarCodeDrawable().set(new BitmapDrawable(this.rawResourceProvider.getResource(), (Bitmap) bitmap)),
                Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)}).flatMap((io.reactivex.functions.Function) Functions.identity(), true, 2);

        TimeUnit unit = TimeUnit.MILLISECONDS;
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(Schedulers.computation(), "scheduler is null");
        // Completion reaches the subscriber 500 ms later on the computation scheduler; with
        // delayError false an error is passed on without that delay.
        Observable delayedResult = new ObservableDelay(barcodeResult, 500L, unit, Schedulers.computation(), false);

        // Emitted items are dropped. Success and error both complete visibilityChangedEvent, so
        // the image is shown even if the barcode or background fails.
        delayedResult.subscribe(
                ShareImageViewModelImpl::discardBarcodeResult,
                error -> this.getVisibilityChangedEvent().onComplete(),
                () -> completeBarcodeVisibility(this)
        );
    }

    private static void completeBarcodeVisibility(ShareImageViewModelImpl this$0) {
        this$0.getVisibilityChangedEvent().onComplete();
    }

    private static void discardBarcodeResult(Object item) {
        // emitted items are ignored
    }

    /**
     * Produces the share header from the number of sessions and the first session's day. A count
     * of 3 uses the plural string with 3 and that day, while a count of 1 uses the singular
     * string.
     */
    private String buildSessionString(List<SessionModel> summary) {
        int count = summary.size();
        String day = this.dateFormatProvider.EEE_d_MMM(summary.get(0).getSession().getShowtime());
        return count > 1 ? stringResources.getString(R.string.share_movie_session_header_plural, count, day) : this.stringResources.getString(R.string.share_movie_session_header, count, day);
    }

    /**
     * Waits for both the poster and background Completables; the merge completes when both
     * complete, or ends early when either errors.
     */
    private void generateTrail() {
        ArrayList imageObservables = CollectionsKt.arrayListOf(new Completable[]{this.posterImageObservable, this.backgroundImageObservable});
        // Completable.delay uses the computation scheduler, delaying completion by 500 ms; errors
        // are not delayed.
        Completable result = new CompletableMergeIterable(imageObservables).delay(500L, TimeUnit.MILLISECONDS);

        // Either outcome completes visibilityChangedEvent, so a failed image load still reveals
        // the share view.
        result.subscribe(new CallbackCompletableObserver(
                error -> this.getVisibilityChangedEvent().onComplete(),
                () -> completeTrailVisibility(this)
        ));
    }

    private static void completeTrailVisibility(ShareImageViewModelImpl this$0) {
        this$0.getVisibilityChangedEvent().onComplete();
    }

    /**
     * Runs when posterImageObservable is subscribed and stores the emitter that the image loader
     * must complete.
     */
    private static void bindPosterImageCallback(ShareImageViewModelImpl this$0, CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        this$0.setPosterImageLoadCallback(emitter);
    }

    /**
     * Runs when backgroundImageObservable is subscribed and stores its emitter; both wait paths
     * bind it, unlike the poster emitter, which is bound only by the trail wait.
     */
    private static void bindBgImageCallback(ShareImageViewModelImpl this$0, CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        this$0.setBgImageLoadCallback(emitter);
    }

    /**
     * Holder with no members; the constructor that takes a marker only delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public ObservableField<Drawable> getBarCodeDrawable() {
        return barCodeDrawable;
    }

    @Override
    public String getBarcode() {
        // Like the other string getters, this returns the field or throws an
        // uninitialized-property exception; the throw null after it is never reached.
        String value = barcode;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("barcode");
            throw null;
        }
    }

    @Override
    public String getBgFallbackImageUrl() {
        String value = bgFallbackImageUrl;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bgFallbackImageUrl");
            throw null;
        }
    }

    @Override
    public CompletableEmitter getBgImageLoadCallback() {
        // Throws until a wait has subscribed to the background Completable, so the view must read
        // it only after setup.
        CompletableEmitter value = bgImageLoadCallback;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bgImageLoadCallback");
            throw null;
        }
    }

    @Override
    public String getBgImageUrl() {
        String value = bgImageUrl;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bgImageUrl");
            throw null;
        }
    }

    @Override
    public String getCinema() {
        String value = cinema;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cinema");
            throw null;
        }
    }

    @Override
    public String getCinemaWithSeats() {
        String value = cinemaWithSeats;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cinemaWithSeats");
            throw null;
        }
    }

    @Override
    public String getInvitation() {
        String value = invitation;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("invitation");
            throw null;
        }
    }

    @Override
    public String getMovie() {
        String value = movie;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("movie");
            throw null;
        }
    }

    @Override
    public String getPosterFallbackImageUrl() {
        String value = posterFallbackImageUrl;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("posterFallbackImageUrl");
            throw null;
        }
    }

    @Override
    public CompletableEmitter getPosterImageLoadCallback() {
        // Throws in the barcode path unless an earlier trail wait has bound it, because
        // generateBarcode never subscribes to the poster Completable.
        CompletableEmitter value = posterImageLoadCallback;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("posterImageLoadCallback");
            throw null;
        }
    }

    @Override
    public String getPosterImageUrl() {
        String value = posterImageUrl;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("posterImageUrl");
            throw null;
        }
    }

    @Override
    public int getRadiusBlur() {
        return radiusBlur;
    }

    @Override
    public String getSeats() {
        String value = seats;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("seats");
            throw null;
        }
    }

    @Override
    public String getSessionSummary() {
        String value = sessionSummary;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sessionSummary");
            throw null;
        }
    }

    @Override
    public String getTime() {
        String value = time;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("time");
            throw null;
        }
    }

    @Override
    public boolean getWelcomeVisible() {
        return welcomeVisible;
    }

    @Override
    public void setBarcode(String barcode) {
        // Setters reject null through checkNotNullParameter, which keeps the getters' null check
        // meaning "never set".
        Intrinsics.checkNotNullParameter(barcode, "<set-?>");
        this.barcode = barcode;
    }

    @Override
    public void setBgFallbackImageUrl(String bgFallbackImageUrl) {
        Intrinsics.checkNotNullParameter(bgFallbackImageUrl, "<set-?>");
        this.bgFallbackImageUrl = bgFallbackImageUrl;
    }

    /**
     * Not an interface override; only bindBgImageCallback calls it, on each subscription.
     */
    public void setBgImageLoadCallback(CompletableEmitter bgImageLoadCallback) {
        Intrinsics.checkNotNullParameter(bgImageLoadCallback, "<set-?>");
        this.bgImageLoadCallback = bgImageLoadCallback;
    }

    @Override
    public void setBgImageUrl(String bgImageUrl) {
        Intrinsics.checkNotNullParameter(bgImageUrl, "<set-?>");
        this.bgImageUrl = bgImageUrl;
    }

    @Override
    public void setCinema(String cinema) {
        Intrinsics.checkNotNullParameter(cinema, "<set-?>");
        this.cinema = cinema;
    }

    @Override
    public void setCinemaWithSeats(String cinemaWithSeats) {
        Intrinsics.checkNotNullParameter(cinemaWithSeats, "<set-?>");
        this.cinemaWithSeats = cinemaWithSeats;
    }

    @Override
    public void setInvitation(String invitation) {
        Intrinsics.checkNotNullParameter(invitation, "<set-?>");
        this.invitation = invitation;
    }

    @Override
    public void setMovie(String movie) {
        Intrinsics.checkNotNullParameter(movie, "<set-?>");
        this.movie = movie;
    }

    @Override
    public void setPosterFallbackImageUrl(String posterFallbackImageUrl) {
        Intrinsics.checkNotNullParameter(posterFallbackImageUrl, "<set-?>");
        this.posterFallbackImageUrl = posterFallbackImageUrl;
    }

    /**
     * Not an interface override; only bindPosterImageCallback calls it, on each subscription.
     */
    public void setPosterImageLoadCallback(CompletableEmitter posterImageLoadCallback) {
        Intrinsics.checkNotNullParameter(posterImageLoadCallback, "<set-?>");
        this.posterImageLoadCallback = posterImageLoadCallback;
    }

    @Override
    public void setPosterImageUrl(String posterImageUrl) {
        Intrinsics.checkNotNullParameter(posterImageUrl, "<set-?>");
        this.posterImageUrl = posterImageUrl;
    }

    @Override
    public void setSeats(String seats) {
        Intrinsics.checkNotNullParameter(seats, "<set-?>");
        this.seats = seats;
    }

    @Override
    public void setSessionSummary(String sessionSummary) {
        Intrinsics.checkNotNullParameter(sessionSummary, "<set-?>");
        this.sessionSummary = sessionSummary;
    }

    @Override
    public void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    @Override
    public void setWelcomeVisible(boolean welcomeVisible) {
        this.welcomeVisible = welcomeVisible;
    }

    @Override
    public CompletableSubject getVisibilityChangedEvent() {
        return visibilityChangedEvent;
    }
}
