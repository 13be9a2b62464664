/*
 * Shows a booking's barcode, reference and session date and time in an overlay that sits in a
 * collapsing app bar, and fades or hides parts of it as the bar collapses. setupView fills both
 * sections. The barcode bitmap is rendered on an io thread and cross-faded in on the main thread,
 * with the subscription held in a CompositeDisposable that is cleared on detach. AppBarLayout
 * offset callbacks drive the barcode alpha and the visibility thresholds, while size changes pass
 * the barcode container's measured height to the listener given to setupView. A payment-success
 * tick animation, a refunded banner and a start-my-order popup are added on demand.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eftimoff.androipathview.PathView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoCollapsingToolbarOverlayLayoutBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.utils.TextViewUtils;
import nz.co.garlerex.android.movie.abc.ui.views.ICollapsingToolbarOverlayView;
import nz.co.garlerex.android.movie.abc.utils.TickAnimationPaymentSuccessfulUtils;

import io.reactivex.SingleEmitter;
import com.google.zxing.BarcodeFormat;
import unnamed.BarcodeRenderer;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.functions.Functions;
import org.joda.time.DateTime;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;

public class BookingInfoCollapsingToolbarOverlayView extends LinearLayout implements ICollapsingToolbarOverlayView {

    // CONSTANTS
    private static final float HIDE_BARCODE_THRESHOLD = -0.6f;
    /**
     * offsetPercentage runs from 0 when the bar is fully expanded to -1 when it is fully
     * collapsed, so the subtext hides once the bar is 80% collapsed and the barcode hides at 60%.
     */
    private static final float HIDE_SUBTEXT_THRESHOLD = -.8F;

    /**
     * The injected fields are filled by injectMembers in init and stay null until then.
     */
    @Inject
    private VistaApplication vistaApplication;
    @Inject
    private IDateFormatProvider dateFormatProvider;
    @Inject
    private AppSettings mSettings;

    @Inject
    private TicketingSettings ticketingSettings;
    @Inject
    private NavigationController navigationController;

    /**
     * Root of the session date and time rows, hidden past HIDE_SUBTEXT_THRESHOLD; its height is
     * what getDetailContentContainerHeight reports.
     */
    private LinearLayout innerDetailContentContainer;

    /**
     * Its alpha follows the collapse, its measured height is what onSizeChanged reports, and it
     * also hosts the payment-success animation.
     */
    private FrameLayout barcodeContainer;

    /**
     * Set by setupView, and given a final reset call and set to null in onDetachedFromWindow.
     */
    private IOnSizeChangedListener onSizeChangedListener;
    /**
     * Last offset seen by onOffsetChanged; 0 means expanded, and it is used to skip repeated
     * offsets.
     */
    private int previousVerticalOffset = 0;

    // DETAIL CONTENT BINDING

    private TextView sessionDateLabel;
    private TextView sessionTimeLabel;

    private ViewGroup sessionTimeContainer;
    private ViewGroup sessionDateContainer;

    private ViewGroup containerBarcodeContainer;
    private ImageView barcodeImage;
    private TextView bookingReferenceLabel;
    /**
     * Holds the barcode render subscription so that detaching can cancel a render still in flight.
     */
    private CompositeDisposable disposables;

    /**
     * Inflation target for the payment-success layout, set just before the animation Completable
     * is built.
     */
    private ViewGroup parent;
    private View mPaymentSuccessContainer;

    /**
     * The constructor's context, used to inflate and size the payment-success views.
     */
    private AppCompatActivity fragmentActivity;

    /**
     * Every constructor casts the context to AppCompatActivity, so any other context type throws
     * ClassCastException.
     */
    public BookingInfoCollapsingToolbarOverlayView(Context context) {
        super(context);
        init((AppCompatActivity) context);
    }

    public BookingInfoCollapsingToolbarOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init((AppCompatActivity) context);
    }

    public BookingInfoCollapsingToolbarOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init((AppCompatActivity) context);
    }

    /**
     * Four-argument constructor, only usable on API 21 and above.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BookingInfoCollapsingToolbarOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init((AppCompatActivity) context);
    }

    private BookingInfoCollapsingToolbarOverlayLayoutBinding binding;

    /**
     * Injection runs first so the injected settings exist before any setup call; the layout is
     * inflated with attachToRoot true, so it becomes this view's child.
     */
    private void init(AppCompatActivity activity) {
        this.fragmentActivity = activity;
        Injection.getInjector().injectMembers(this);

        // Custom layout manipulation
        binding = BookingInfoCollapsingToolbarOverlayLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);

        barcodeImage = binding.fragmentComponentBookingInfoBookingBarcodeImage;
        containerBarcodeContainer = binding.fragmentComponentBookingInfoBarcodeContainer;
        bookingReferenceLabel = binding.fragmentComponentBookingInfoBookingReferenceLabel;
        sessionTimeLabel = binding.bookingInfoCollapsingToolbarSessionTime;
        sessionDateLabel = binding.bookingInfoCollapsingToolbarDate;
        sessionTimeContainer = binding.bookingInfoCollapsingToolbarContainerSessionTime;
        sessionDateContainer = binding.bookingInfoCollapsingToolbarContainerSessionDate;
        innerDetailContentContainer = binding.bookingInfoCollapsingToolbarContainerRoot;
        barcodeContainer = binding.fragmentComponentBookingInfoBarcodeContainerParent;
        disposables = new CompositeDisposable();

        Timber.d("Initializing Overlay view: %s", this);
    }

    public void setBarcodeClickable(boolean clickable) {
        if (barcodeImage != null) {
            barcodeImage.setClickable(clickable);
        }
    }

    /**
     * The barcode and times are filled from the booking first, and the size listener is stored
     * afterwards.
     */
    public void setupView(final Booking booking, final IOnSizeChangedListener onSizeChangedListener) {
        setupBarcodeAndBookingReference(booking);
        setupTimes(booking);
        this.onSizeChangedListener = onSizeChangedListener;
    }

    @Override
    public int getCollapsingToolbarOffset() {
        // Stays 0 until the first offset change arrives.
        return previousVerticalOffset;
    }

    @Override
    public int getDetailContentContainerHeight() {
        // Returns 0 until the container has been laid out.
        return innerDetailContentContainer.getHeight();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // clear disposes the pending barcode render so its callback never touches a detached view,
        // while leaving the composite usable for a later setup.
        disposables.clear();

        // Report a reset size before releasing the listener
        if (onSizeChangedListener != null) {
            // The width and height passed are the LayoutParams constants MATCH_PARENT (-1) and
            // WRAP_CONTENT (-2), not pixel sizes.
            onSizeChangedListener.onSizeChanged(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            onSizeChangedListener = null;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout can report the same offset repeatedly; equal offsets are skipped.
        if (previousVerticalOffset != verticalOffset) {
            previousVerticalOffset = verticalOffset;
            // Dynamic layout manipulation
            final float offsetPercentage = ((float) verticalOffset / appBarLayout.getTotalScrollRange());

            // Take 10% off the fading of the header
            final float transitionOffset = 0.1f;
            // Example: offset -150 with a scroll range of 300 gives -0.5, so alpha is 1 - 0.5 -
            // 0.1 = 0.4; fully expanded gives 0.9.
            barcodeContainer.setAlpha(1 + offsetPercentage - transitionOffset);

            // INVISIBLE rather than GONE keeps the barcode's space, so hiding it does not change
            // the overlay's height while scrolling.
            if (offsetPercentage <= HIDE_BARCODE_THRESHOLD) {
                containerBarcodeContainer.setVisibility(View.INVISIBLE);
            } else {
                containerBarcodeContainer.setVisibility(View.VISIBLE);
            }

            if (offsetPercentage <= HIDE_SUBTEXT_THRESHOLD) {
                innerDetailContentContainer.setVisibility(View.INVISIBLE);
            } else {
                innerDetailContentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (onSizeChangedListener != null) {
            // The barcode container's measured height is reported instead of h, and the listener
            // is notified before super runs.
            onSizeChangedListener.onSizeChanged(w, barcodeContainer.getMeasuredHeight(), oldw, oldh);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void setupBarcodeAndBookingReference(final Booking booking) {
        // A null or empty barcode removes the image; the reference label and container visibility
        // are left as they were.
        if (TextUtils.isEmpty(booking.barcode)) {
            barcodeImage.setVisibility(View.GONE);
        } else {

            final BarcodeFormat barcodeFormat = mSettings.getBookingBarcodeFormat();
            int width;
            int height;

            // A QR code is square, so both sides come from the same dimension.
            if (barcodeFormat == BarcodeFormat.QR_CODE) {
                width = (int) getResources().getDimension(R.dimen.booking_detail_qrcode_height);
                height = (int) getResources().getDimension(R.dimen.booking_detail_qrcode_height);
            } else {
                // Assumes the container sits in a LinearLayout. Example: a 1080 px screen with 16
                // px margins and 24 px paddings on each side gives a 1000 x 270 linear barcode,
                // the height being a quarter of the screen width.
                LinearLayout.LayoutParams rect = (LinearLayout.LayoutParams) containerBarcodeContainer.getLayoutParams();
                width = vistaApplication.getDisplayMetrics().widthPixels - (rect.leftMargin + rect.rightMargin + containerBarcodeContainer.getPaddingLeft() + containerBarcodeContainer.getPaddingRight());
                height = vistaApplication.getDisplayMetrics().widthPixels / 4;
            }

            // Padding is added on top so that the drawable area inside the image view matches the
            // rendered bitmap size.
            barcodeImage.getLayoutParams().width = width + barcodeImage.getPaddingLeft() + barcodeImage.getPaddingRight();
            barcodeImage.getLayoutParams().height = height + barcodeImage.getPaddingTop() + barcodeImage.getPaddingBottom();
            barcodeImage.requestLayout();

            // Effectively-final copies so the render lambda can capture them.
            final int finalHeight = height;
            final int finalWidth = width;

            // Render the barcode off the main thread, then show it on the main thread
            Single barcodeObs = new SingleCreate(subscriber -> createBarcodeBitmap(booking, barcodeFormat, finalWidth, finalHeight, subscriber))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            CompositeDisposable disposables = this.disposables;

            // A failed render is only logged, which leaves the image view sized but empty.
            ConsumerSingleObserver barcodeObserver = new ConsumerSingleObserver(
                    (bitmap) -> applyBarcodeBitmap((Bitmap) bitmap),
                    (error) -> Timber.d("Could not render barcode: %s", error));
            barcodeObs.subscribe(barcodeObserver);

            // Registered so that onDetachedFromWindow disposes it.
            disposables.add(barcodeObserver);

            barcodeImage.setOnClickListener((View observer) -> handleBarcodeClick(booking, observer));
            containerBarcodeContainer.setVisibility(View.VISIBLE);
        }

        // Same condition as the rendering branch; the reference label shows the raw barcode
        // string.
        if (!TextUtils.isEmpty(booking.barcode)) {

            TextViewUtils.setTextAndVisibility(bookingReferenceLabel, booking.barcode);
            containerBarcodeContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the io scheduler, and a null bitmap from the renderer becomes an error instead of a
     * success.
     */
    private void createBarcodeBitmap(final Booking booking, BarcodeFormat barcodeFormat, int width, int height, SingleEmitter subscriber) {
        Bitmap bitmap = BarcodeRenderer.render(getResources(), booking.barcode, barcodeFormat, width, height, 0);
        if (bitmap != null) {
            subscriber.onSuccess(bitmap);
        } else {
            subscriber.onError(new Exception("can not create image"));
        }
    }

    private void applyBarcodeBitmap(Bitmap bitmap) {

        // A solid white layer fades into the bitmap, so the barcode appears over the short system
        // animation time in milliseconds.
        int transparent = getResources().getColor(android.R.color.white);
        ColorDrawable colorDrawable = new ColorDrawable(transparent);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

        Drawable[] layers = {
                colorDrawable,
                bitmapDrawable
        };

        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        transitionDrawable.setCrossFadeEnabled(true);
        transitionDrawable.startTransition(getResources().getInteger(android.R.integer.config_shortAnimTime));
        barcodeImage.setImageDrawable(transitionDrawable);
        // Relayout the overlay after the new drawable is set.
        requestLayout();
    }

    /**
     * Taps on refunded bookings do nothing; otherwise the full barcode opens with the same format
     * used for rendering it here.
     */
    public void handleBarcodeClick(Booking booking, View observer) {
        if (booking.hasBeenRefunded) {
            return;
        }

        navigationController.showMemberBarcode(
                booking.barcode, mSettings.getBookingBarcodeFormat());
    }

    /**
     * Only the booking's first session is used.
     */
    private void setupTimes(final Booking booking) {
        DateTime sessionShowTime = null;
        DateTime sessionEndTime = null;
        String currentSessionFilmTitle = null;
        boolean showPlaySessionInfo = false;

        final Session session =
                (booking.sessions == null || booking.sessions.isEmpty()) ? null : booking.sessions.get(0);

        // Session data is used only when that session has tickets. Otherwise delivery info
        // supplies the title and showtime but no end time, and showPlaySessionInfo stays false.
        if (session != null
                && session.getTickets() != null
                && !session.getTickets().isEmpty()) {
            sessionShowTime = session.getShowtime();
            sessionEndTime = session.getEndTime();
            // A missing film gives an empty title rather than null, so the time row can still
            // show.
            currentSessionFilmTitle = session.getFilm() != null ? session.getFilm().getTitle() : "";
            showPlaySessionInfo = true;
        } else if (booking.deliveryInfo != null) {
            currentSessionFilmTitle = booking.deliveryInfo.getFilmTitle();
            sessionShowTime = booking.deliveryInfo.getShowtime();
        }

        // The time row shows only on the ticketed-session path; in the delivery-info case the row
        // is hidden, but its showtime still feeds the date below.
        if (sessionShowTime != null && currentSessionFilmTitle != null && showPlaySessionInfo) {

            // Setup showing time string
            StringBuilder builder = new StringBuilder("");

            builder.append(dateFormatProvider.shortTime(sessionShowTime));

            if (sessionEndTime != null) {
                builder.append(" - ").append(dateFormatProvider.shortTime(sessionEndTime));
            }
            String filmTime = builder.toString();

            // Example: "7:30 PM - 9:45 PM" becomes "7:30 - 9:45 PM", while "11:00 AM - 1:00 PM"
            // has one of each suffix and is left unchanged.
            filmTime = trimAMorPMout(filmTime, " AM");
            filmTime = trimAMorPMout(filmTime, " PM");
            sessionTimeLabel.setText(filmTime);
            sessionTimeContainer.setVisibility(View.VISIBLE);
        } else {
            sessionTimeContainer.setVisibility(View.GONE);
        }

        // Get view set up with dates etc
        if (sessionShowTime == null) {
            // With no showtime from either source, the date falls back to when the booking was
            // created.
            sessionDateLabel.setText(
                    dateFormatProvider.EEEE_comma_d_MMMM(booking.creationTime));
        } else {
            sessionDateLabel.setText(
                    dateFormatProvider.EEEE_comma_d_MMMM(sessionShowTime));
        }

        // The date row is always shown, whichever source the date came from.
        sessionDateContainer.setVisibility(View.VISIBLE);
    }

    // When both times carry the same suffix, drop its first occurrence
    private String trimAMorPMout(String _str, String pattern) {

        // The suffix is compiled as a regex for counting but quoted for replacing. The count must
        // be exactly two, and replacing the first occurrence keeps the suffix at the end.
        final Matcher m = Pattern.compile(pattern).matcher(_str);
        int count = 0;
        while (m.find()) {
            count++;
        }
        if (count == 2) {
            return _str.replaceFirst(Pattern.quote(pattern), "");
        }
        return _str;
    }

    /**
     * Nothing is inflated until the Completable is subscribed and the next global layout pass
     * runs.
     */
    public Completable showPaymentSuccessAnimation() {
        final ViewTreeObserver observerNoHeader = getViewTreeObserver();
        this.parent = barcodeContainer;
        return createPaymentSuccessCompletable(observerNoHeader, this);
    }

    public void showRefundedPop() {
        // The inflate listener runs once, when the stub first inflates, and tints the banner's
        // background.
        if (!binding.refundedStub.isInflated()) {
            binding.refundedStub.setOnInflateListener(BookingInfoCollapsingToolbarOverlayView::tintRefundedBackground);
            binding.refundedStub.getViewStub().inflate();
        }
    }

    public void showStartMyOrderPopup(IBookingInfoStartMyOrderViewModel startMyOrderViewModel) {
        if (!binding.startMyOrderStub.isInflated()) {
            // The view model is bound before inflation so the popup's layout has it when it is
            // created.
            binding.setStartMyOrderViewModel(startMyOrderViewModel);
            binding.startMyOrderStub.getViewStub().inflate();
        }
    }

    private Completable createPaymentSuccessCompletable(final ViewTreeObserver observer, final BookingInfoCollapsingToolbarOverlayView self) {
        // The layout listener is added when the Completable is subscribed, not when it is created.
        return new CompletableCreate(emitter ->
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                // The listener removes itself first, so the animation is inflated
                                // for a single layout pass only.
                                self.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                final LayoutInflater inflater = LayoutInflater.from(fragmentActivity);
                                inflater.inflate(R.layout.view_payment_success_animation, parent, true);

                                // The lookup searches the whole overlay for the animation layout
                                // just inflated into parent.
                                mPaymentSuccessContainer = findViewById(R.id.payment_success_animation_layout);
                                PathView tickView = mPaymentSuccessContainer.findViewById(R.id.payment_success_tick_animation);
                                TextView messageView = mPaymentSuccessContainer.findViewById(R.id.payment_success_message);
                                int tickViewSize = (int) fragmentActivity.getResources()
                                        .getDimension(R.dimen.tick_view_size);

                                final TickAnimationPaymentSuccessfulUtils utils = new TickAnimationPaymentSuccessfulUtils();
                                // The tick is animated at a square size, and the Completable
                                // completes only when the animation calls back.
                                utils.animateView(tickView, messageView, (LinearLayout) mPaymentSuccessContainer,
                                        tickViewSize, tickViewSize, true, emitter::onComplete);
                            }
                        })
                );
    }

    /**
     * The background is mutated before changing its alpha so that other users of the same drawable
     * are unaffected; 153 of 255 gives 60% opacity.
     */
    private static void tintRefundedBackground(ViewStub viewStub, View view) {
        Drawable background = view.getBackground();
        if (background != null) {
            background = background.mutate();
            background.setAlpha(153);
            view.setBackground(background);
        }
    }
}
