/*
 * Drives a screen where part of an order is paid in points and the rest in cash. init stores the
 * limits and fills the texts. After that, slider progress (0 to 100, where 0 means the most
 * points) and the typed points text each recompute the other, using BigDecimal conversions between
 * cents, points and progress. submit checks the typed points against the cents limits and answers
 * on one PublishSubject: an error stream or selectedCents. Every conversion reads params, so a
 * call before init throws UninitializedPropertyAccessException.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.models;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Locale;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.utils.ObservableExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.math.MathKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class QantasPointsViewModelImpl extends ViewModel implements QantasPointsViewModel {
    /**
     * Fields start at their defaults (progress 0, not submitting, slider enabled), and params
     * stays null until init.
     */
    @Inject
    public QantasPointsViewModelImpl(final OrderState orderState, final CurrencyDisplayFormatter currencyDisplayFormatting) {
        super();
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        Intrinsics.checkNotNullParameter(currencyDisplayFormatting, "currencyDisplayFormatting");
        this.orderState = orderState;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.currentPoints = new ObservableField<String>();
        this.currentPay = new ObservableField<String>();
        this.sliderProgress = new ObservableInt(0);
        this.submitInProgress = new ObservableBoolean(false);
        this.sliderEnabled = new ObservableBoolean(true);
        this.pointsMoreThanMaxError = PublishSubject.create();
        this.pointsLessThanMinError = PublishSubject.create();
        this.pointsInvalidFormatError = PublishSubject.create();
        this.stopSliding = PublishSubject.create();
        this.selectedCents = PublishSubject.create();
    }

    /**
     * Converts cents to points as cents / (dollarsPerPoint × 100), rounded half-up to a whole
     * point. The 8-place scale matters because divide keeps the dividend's scale, so without it
     * each step would round to a whole number. Example: 1000 cents at 0.005 gives 200000, then
     * 2000 points.
     */
    private final int mapCentsToPoints(final int cents) {
        final BigDecimal centsDecimal = BigDecimal.valueOf(cents);
        Intrinsics.checkNotNullExpressionValue(centsDecimal, "valueOf(this.toLong())");
        final BigDecimal scaledCents = centsDecimal.setScale(8, RoundingMode.HALF_UP);
        Intrinsics.checkNotNullExpressionValue(scaledCents, "setScale(...)");
        final QantasPointsParams params = this.params;
        if (params != null) {
            final double dollarsPerPoint = params.getDollarsPerPoint();
            // String.valueOf takes the double's short decimal form, so 0.005 stays exactly 0.005
            // rather than its binary approximation. A zero rate makes divide throw
            // ArithmeticException.
            final BigDecimal dollarsPerPointDecimal = new BigDecimal(String.valueOf(dollarsPerPoint));
            final BigDecimal centPoints = scaledCents.divide(dollarsPerPointDecimal, RoundingMode.HALF_EVEN);
            Intrinsics.checkNotNullExpressionValue(centPoints, "this.divide(other, RoundingMode.HALF_EVEN)");
            final BigDecimal hundred = BigDecimal.valueOf(100);
            Intrinsics.checkNotNullExpressionValue(hundred, "valueOf(this.toLong())");
            final BigDecimal points = centPoints.divide(hundred, RoundingMode.HALF_EVEN);
            Intrinsics.checkNotNullExpressionValue(points, "this.divide(other, RoundingMode.HALF_EVEN)");
            return points.setScale(0, RoundingMode.HALF_UP).intValue();
        }
        // Reached only when init has not run. The helper throws, and the throw null after it is
        // never reached; the same pattern recurs below.
        Intrinsics.throwUninitializedPropertyAccessException("params");
        throw null;
    }

    /**
     * Converts points to cents as points × dollarsPerPoint × 100, rounded half-up. Example: 2000
     * points at 0.005 gives 10.000 dollars, which is 1000 cents.
     */
    private final int mapPointsToCents(final int points) {
        final BigDecimal pointsDecimal = BigDecimal.valueOf(points);
        Intrinsics.checkNotNullExpressionValue(pointsDecimal, "valueOf(this.toLong())");
        final QantasPointsParams params = this.params;
        if (params != null) {
            final double dollarsPerPoint = params.getDollarsPerPoint();
            final BigDecimal dollars = pointsDecimal.multiply(new BigDecimal(String.valueOf(dollarsPerPoint)));
            Intrinsics.checkNotNullExpressionValue(dollars, "this.multiply(other)");
            final BigDecimal hundred = BigDecimal.valueOf(100);
            Intrinsics.checkNotNullExpressionValue(hundred, "valueOf(this.toLong())");
            final BigDecimal cents = dollars.multiply(hundred);
            Intrinsics.checkNotNullExpressionValue(cents, "this.multiply(other)");
            return cents.setScale(0, RoundingMode.HALF_UP).intValue();
        }
        Intrinsics.throwUninitializedPropertyAccessException("params");
        throw null;
    }

    /**
     * Progress is 100 minus the points' cents above the minimum, taken as a percent of the max−min
     * range. Example: with min 0 and max 2000 cents at 0.005, 2000 points (1000 cents) give 50,
     * and 4000 points give 0.
     */
    private final float mapPointsToProgress(final int points) {
        final QantasPointsParams params = this.params;
        if (params == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        final int maxAmountsCents = params.getMaxAmountsCents();
        final QantasPointsParams params2 = this.params;
        if (params2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        final BigDecimal range = BigDecimal.valueOf(maxAmountsCents - params2.getMinAmountsCents());
        Intrinsics.checkNotNullExpressionValue(range, "valueOf(this.toLong())");
        // Equal limits would make the division below throw, so progress is pinned to 0.
        if (range.equals(BigDecimal.ZERO)) {
            return 0.0f;
        }
        final int mapPointsToCents = this.mapPointsToCents(points);
        final QantasPointsParams params3 = this.params;
        if (params3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        final BigDecimal centsAboveMin = BigDecimal.valueOf(mapPointsToCents - params3.getMinAmountsCents());
        Intrinsics.checkNotNullExpressionValue(centsAboveMin, "valueOf(this.toLong())");
        final BigDecimal scaledCents = centsAboveMin.setScale(8, RoundingMode.HALF_UP);
        Intrinsics.checkNotNullExpressionValue(scaledCents, "setScale(...)");
        // The 8-place scale keeps this fraction from rounding to 0 or 1.
        final BigDecimal fraction = scaledCents.divide(range, RoundingMode.HALF_EVEN);
        Intrinsics.checkNotNullExpressionValue(fraction, "this.divide(other, RoundingMode.HALF_EVEN)");
        final BigDecimal hundred = BigDecimal.valueOf(100);
        Intrinsics.checkNotNullExpressionValue(hundred, "valueOf(this.toLong())");
        final BigDecimal percent = fraction.multiply(hundred);
        Intrinsics.checkNotNullExpressionValue(percent, "this.multiply(other)");
        // the slider runs the other way: full progress means the fewest points
        final BigDecimal progress = new BigDecimal(String.valueOf(100.0f)).subtract(percent);
        Intrinsics.checkNotNullExpressionValue(progress, "this.subtract(other)");
        // Only the top is capped. Points worth less than the minimum would pass 100, and points
        // worth more than the maximum give a negative value.
        return RangesKt.coerceAtMost(progress.floatValue(), 100.0f);
    }

    /**
     * Cash in cents is the given percent of the max−min range plus centsToPayWithoutQantas.
     * Example: order 5000 with min 0 and max 2000 at progress 50 gives 1000 + 3000 = 4000 cents.
     */
    private final int mapProgressToCents(final float progress) {
        final QantasPointsParams params = this.params;
        if (params == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        final int maxAmountsCents = params.getMaxAmountsCents();
        final QantasPointsParams params2 = this.params;
        if (params2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        final BigDecimal range = BigDecimal.valueOf(maxAmountsCents - params2.getMinAmountsCents());
        Intrinsics.checkNotNullExpressionValue(range, "valueOf(this.toLong())");
        final BigDecimal progressDecimal = new BigDecimal(String.valueOf(progress));
        // Scaled so that dividing by 100 keeps the fraction instead of rounding it to a whole
        // number.
        final BigDecimal scaledProgress = progressDecimal.setScale(8, RoundingMode.HALF_UP);
        Intrinsics.checkNotNullExpressionValue(scaledProgress, "setScale(...)");
        final BigDecimal fraction = scaledProgress.divide(new BigDecimal(String.valueOf(100.0f)), RoundingMode.HALF_EVEN);
        Intrinsics.checkNotNullExpressionValue(fraction, "this.divide(other, RoundingMode.HALF_EVEN)");
        final BigDecimal cents = range.multiply(fraction);
        Intrinsics.checkNotNullExpressionValue(cents, "this.multiply(other)");
        return cents.setScale(0, RoundingMode.HALF_UP).intValue() + this.centsToPayWithoutQantas;
    }

    /**
     * Typed points leave the order total minus their cents as cash, shown as 0 when the points
     * cover more than the order.
     */
    private final void onPointsChanged(final int points) {
        final float progress = this.mapPointsToProgress(points);
        final QantasPointsParams params = this.params;
        if (params != null) {
            final int cents = (int)params.getOrderAmountCents() - this.mapPointsToCents(points);
            String it;
            if (cents < 0) {
                it = this.mapCentsToCurrencyString(0);
            }
            else {
                it = this.mapCentsToCurrencyString(cents);
            }
            // Slider and cash text change only when the formatted cash differs from what is shown.
            // Progress is rounded to the nearest whole step.
            if (!Intrinsics.areEqual(this.getCurrentPay().get(), it)) {
                this.getSliderProgress().set(MathKt.roundToInt(progress));
                this.getCurrentPay().set(it);
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("params");
        throw null;
    }

    /**
     * Slider position gives the cash cents, the rest of the order is converted to points, and both
     * texts are set. Example: with the figures above, progress 50 gives 4000 cash and 1000 cents,
     * shown as "2,000" points.
     */
    private final void onProgressChanged(final int progress) {
        final int amount = this.mapProgressToCents(progress);
        final QantasPointsParams params = this.params;
        if (params != null) {
            final int pointsToPayWithQantas = (int)(params.getOrderAmountCents() - amount);
            final int newPoints = this.mapCentsToPoints(pointsToPayWithQantas);
            this.getCurrentPay().set(this.mapCentsToCurrencyString(amount));
            // US grouping commas match what NumberTextWatcherForThousand writes and what the
            // points parsing strips.
            this.getCurrentPoints().set(String.format(Locale.US, "%,d", Arrays.copyOf(new Object[] { Integer.valueOf(newPoints) }, new Object[1].length)));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("params");
        throw null;
    }

    @Override
    public ObservableField<String> getCurrentPay() {
        return this.currentPay;
    }

    @Override
    public ObservableField<String> getCurrentPoints() {
        return this.currentPoints;
    }

    @Override
    public ObservableBoolean getSliderEnabled() {
        return this.sliderEnabled;
    }

    @Override
    public ObservableInt getSliderProgress() {
        return this.sliderProgress;
    }

    @Override
    public ObservableBoolean getSubmitInProgress() {
        return this.submitInProgress;
    }

    /**
     * Formats cents through the injected formatter for the cinema id held in OrderState.
     */
    private final String mapCentsToCurrencyString(final int cents) {
        return this.currencyDisplayFormatting.formatCurrency(this.orderState.getCinemaId(), cents);
    }

    /**
     * Must run first. Texts are filled from the current progress (0 on a fresh instance, meaning
     * the most points), and the points listener is attached last.
     */
    @Override
    public void init(final QantasPointsParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;
        // Cash that points can never cover. Example: order 5000 with max 2000 leaves 3000.
        this.centsToPayWithoutQantas = (int)(params.getOrderAmountCents() - params.getMaxAmountsCents());
        this.onProgressChanged(this.getSliderProgress().get());
        // Min at or above max leaves no range to slide over.
        if (params.getMinAmountsCents() >= params.getMaxAmountsCents()) {
            this.getSliderEnabled().set(false);
        }
        // Function0 handed to onChanged; each call reparses the points text and passes the result
        // to onPointsChanged.
        final class PointsChangedListener extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                onPointsTextChanged();
                return Unit.INSTANCE;
            }

            public final void onPointsTextChanged() {
                final String text = QantasPointsViewModelImpl.this.getCurrentPoints().get();
                int points = 0;
                BigInteger value = null;
                // parses the text without separators; anything that is not a whole number stays null
                parse: {
                    if (text != null) {
                        final String digits = StringsKt.replace(text, ",", "", false);
                        CharsKt.checkRadix(10);
                        final int length = digits.length();
                        if (length != 0) {
                            // Starts past a leading '-' and is reset to 0 when there is none, so
                            // the first character is checked too.
                            int index = 1;
                            if (length != 1) {
                                if (digits.charAt(0) != '-') {
                                    index = 0;
                                }
                                for (; index < length; index++) {
                                    if (Character.digit(digits.charAt(index), 10) < 0) {
                                        break parse;
                                    }
                                }
                            } else if (Character.digit(digits.charAt(0), 10) < 0) {
                                break parse;
                            }
                            CharsKt.checkRadix(10);
                            value = new BigInteger(digits, 10);
                        }
                    }
                }
                // Unparsable text counts as 0 points, and values above Integer.MAX_VALUE are
                // clamped to it. Example: "99999999999" gives 2147483647.
                if (value != null) {
                    points = Integer.MAX_VALUE;
                    final BigInteger maxInt = BigInteger.valueOf(Integer.MAX_VALUE);
                    Intrinsics.checkNotNullExpressionValue(maxInt, "valueOf(this.toLong())");
                    if (value.compareTo(maxInt) <= 0) {
                        points = value.intValue();
                    }
                }
                QantasPointsViewModelImpl.this.onPointsChanged(points);
            }

            public PointsChangedListener() {
                super(0);
            }
        }
        ObservableExtensionsKt.onChanged(this.getCurrentPoints(), new PointsChangedListener());
    }

    /**
     * Only changes reported as coming from the user recompute the texts; other calls are ignored.
     */
    @Override
    public void setProgressValue(final int progress, final boolean fromUser) {
        if (fromUser) {
            this.onProgressChanged(progress);
        }
    }

    /**
     * A PublishSubject delivers this Unit only to observers subscribed at that moment.
     */
    @Override
    public void stopSliding() {
        this.getStopSliding().onNext(Unit.INSTANCE);
    }

    /**
     * Checks run in order: null text is a format error, empty text is below the minimum, and text
     * that is no int once its commas are removed is a format error. Otherwise the value's cents
     * are checked against max, then min. Limit errors carry the limit in points.
     */
    @Override
    public void submit() {
        final String points = this.getCurrentPoints().get();
        final Unit unit = Unit.INSTANCE;
        if (points == null) {
            this.getPointsInvalidFormatError().onNext(unit);
            return;
        }
        final QantasPointsParams params = this.params;
        if (params != null) {
            // Example: a 2000-cent max at 0.005 is 4000 points.
            final int maxCentsInPoints = this.mapCentsToPoints(params.getMaxAmountsCents());
            final QantasPointsParams params2 = this.params;
            if (params2 != null) {
                final int minCentsInPoints = this.mapCentsToPoints(params2.getMinAmountsCents());
                final String s = points;
                if (s.length() == 0) {
                    this.getPointsLessThanMinError().onNext(minCentsInPoints);
                }
                else {
                    final String originalValue = StringsKt.replace(s, ",", "", false);
                    final Integer intOrNull = StringsKt.toIntOrNull(originalValue);
                    if (intOrNull != null) {
                        // Bounds are compared in rounded cents. "4,001" at 0.005 gives 2000.5,
                        // rounded up to 2001, which is above a 2000 max.
                        final int amountInCents = this.mapPointsToCents(intOrNull);
                        final QantasPointsParams params3 = this.params;
                        if (params3 != null) {
                            if (amountInCents > params3.getMaxAmountsCents()) {
                                this.getPointsMoreThanMaxError().onNext(maxCentsInPoints);
                            }
                            else {
                                final QantasPointsParams params4 = this.params;
                                if (params4 != null) {
                                    if (amountInCents < params4.getMinAmountsCents()) {
                                        this.getPointsLessThanMinError().onNext(minCentsInPoints);
                                    }
                                    else {
                                        // Set before emitting, so selectedCents observers already
                                        // see the busy state.
                                        this.getSubmitInProgress().set(true);
                                        this.getSelectedCents().onNext(amountInCents);
                                    }
                                }
                                else {
                                    Intrinsics.throwUninitializedPropertyAccessException("params");
                                    throw null;
                                }
                            }
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("params");
                            throw null;
                        }
                    }
                    else {
                        this.getPointsInvalidFormatError().onNext(unit);
                    }
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("params");
        throw null;
    }

    @Override
    public PublishSubject getPointsInvalidFormatError() {
        return this.pointsInvalidFormatError;
    }

    @Override
    public PublishSubject getPointsLessThanMinError() {
        return this.pointsLessThanMinError;
    }

    @Override
    public PublishSubject getPointsMoreThanMaxError() {
        return this.pointsMoreThanMaxError;
    }

    @Override
    public PublishSubject getSelectedCents() {
        return this.selectedCents;
    }

    @Override
    public PublishSubject getStopSliding() {
        return this.stopSliding;
    }

    private final OrderState orderState;
    private final CurrencyDisplayFormatter currencyDisplayFormatting;
    /**
     * Set by init and added to every amount derived from the slider.
     */
    private int centsToPayWithoutQantas;
    private final ObservableField<String> currentPay;

    /**
     * Written by slider changes and read by the listener and by submit, always possibly containing
     * grouping commas.
     */
    private final ObservableField<String> currentPoints;
    /**
     * Null until init; each mapping throws UninitializedPropertyAccessException while it is null.
     */
    private QantasPointsParams params;
    private final ObservableInt sliderProgress;
    private final ObservableBoolean submitInProgress;
    private final ObservableBoolean sliderEnabled;
    /**
     * The two limit streams carry a point count and the format stream carries Unit. Nothing is
     * replayed to late subscribers.
     */
    private final PublishSubject pointsMoreThanMaxError;
    private final PublishSubject pointsLessThanMinError;
    private final PublishSubject pointsInvalidFormatError;
    private final PublishSubject stopSliding;
    private final PublishSubject selectedCents;
}
