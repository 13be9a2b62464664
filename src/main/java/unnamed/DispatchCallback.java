/*
 * Packs many small callbacks into one class. Each instance carries an id fixed at construction,
 * and every interface method that switches on that id routes the call to one static helper. The
 * same object can be handed to RxJava, CameraX, Material text fields, window insets and
 * interpolation, but only the method matching its id gives the intended result. Ids not listed in
 * a switch fall to that switch's default branch, so an unexpected id picks the default target
 * instead of failing.
 */
package unnamed;

import android.database.Cursor;
import android.text.Editable;
import android.util.Base64;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.internal.compat.workaround.RequestMonitor;
import androidx.camera.core.impl.utils.RedirectableLiveData;
import androidx.camera.video.OutputOptions;
import androidx.camera.video.internal.OutputStorage;
import androidx.camera.video.internal.OutputStorageImpl;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.camera.video.internal.encoder.EncoderConfig;
import androidx.camera.video.internal.encoder.EncoderFactory;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.urbanairship.UAirship;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.Unit;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.ratings.RateMoviePresenterImpl;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingSubmitResult;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModelImpl;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowViewModel;
import nz.co.garlerex.android.movie.abc.ui.activities.SettingsActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModelImpl;

public final class DispatchCallback implements Consumer, io.reactivex.functions.Function, Supplier2, EncoderFactory, OutputStorage.Factory, Function, BiFunction, Observer3, Scheduler2, Handler2, TextInputLayout.LengthCounter, OnApplyWindowInsetsListener, Interpolator {
    /**
     * Selects the branch in each switching method and never changes after construction.
     */
    public final int id;

    public DispatchCallback(int i) {
        this.id = i;
    }

    /**
     * Consumes errors or results for ids 0, 1, 3, 4, 6, 7 and 18, and every other id reaches
     * discardBarcodeResult. The cast in each branch throws ClassCastException if obj is not the
     * type that id expects, for example id 6 given a Throwable.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                PurchaseFlowActivity.ignoreError((Throwable) obj);
                return;
            case 1:
                PurchaseFlowViewModel.ignoreError((Throwable) obj);
                return;
            case 3:
                RatingServiceImpl.ignoreSubmitPendingError((Throwable) obj);
                return;
            case 4:
                RatingServiceImpl.ignoreInitialFetchError((Throwable) obj);
                return;
            case 6:
                RatingServiceImpl.ignoreFetchAllRatingsResult((Pair) obj);
                return;
            case 7:
                RatingServiceImpl.ignoreFetchAllRatingsSignal((Pair) obj);
                return;
            case 18:
                SettingsActivity.SettingsFragment.ignoreError((Throwable) obj);
                return;
            default:
                ShareImageViewModelImpl.discardBarcodeResult(obj);
                return;
        }
    }

    /**
     * Two-argument combiner: id 12 pairs a Booking with a list, id 16 zips a list with a map, and
     * any other id zips two maps.
     */
    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.id) {
            case 12:
                return RefundViewModelImpl.pairBookingWithItems((Booking) obj, (List) obj2);
            case 16:
                return SelectedConcessions.zipSelectionsWithLimits((List) obj, (Map) obj2);
            default:
                return SelectedConcessions.zipRemainingWithRestrictions((Map) obj, (Map) obj2);
        }
    }

    /**
     * Ignores all three arguments and returns Unit.INSTANCE whatever the id.
     */
    @Override
    public final Object fallback(int i, LinkedHashMap linkedHashMap, String str) {
        return Unit.INSTANCE;
    }

    @Override
    public final int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    /**
     * Creates a new OutputStorageImpl on each call, regardless of id.
     */
    @Override
    public final OutputStorage create(OutputOptions outputOptions) {
        return new OutputStorageImpl(outputOptions);
    }

    /**
     * Passes executor, config and the int straight to a new EncoderImpl. An InvalidConfigException
     * from that constructor propagates to the caller.
     */
    @Override
    public final Encoder createEncoder(Executor executor, EncoderConfig encoderConfig, int i) throws InvalidConfigException {
        return new EncoderImpl(executor, encoderConfig, i);
    }

    /**
     * Id 20 builds a ChannelRegistration from the AirshipConfig read off UAirship.h() and that
     * config's dataStore. Any other id builds a ParentedOperator from the ChannelConfig the same
     * way, so each call creates a new object.
     */
    @Override
    public final Object get() {
        switch (this.id) {
            case 20:
                AirshipConfig airshipConfig = UAirship.h().i;
                return new ChannelRegistration(airshipConfig, airshipConfig.dataStore);
            default:
                ChannelConfig channelConfig = UAirship.h().r;
                return new ParentedOperator(channelConfig, channelConfig.dataStore);
        }
    }

    /**
     * Ids 25 to 28 each pick one Transition function, every other id uses Transition.c, and f is
     * passed through unchanged.
     */
    @Override
    public final float getInterpolation(float f) {
        switch (this.id) {
            case 25:
                return Transition.a(f);
            case 26:
                return Transition.h(f);
            case 27:
                return Transition.f(f);
            case 28:
                return Transition.e(f);
            default:
                return Transition.c(f);
        }
    }

    /**
     * Forwards to ViewCompat.dispatchApplyWindowInsets for every id and returns what it returns.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return ViewCompat.dispatchApplyWindowInsets(view, windowInsetsCompat);
    }

    /**
     * Three-way combiner used for any id. It casts all three arguments to RatingSubmitResult, so
     * any other type throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        return RatingServiceImpl.combineSubmitResults((RatingSubmitResult) obj, (RatingSubmitResult) obj2, (RatingSubmitResult) obj3);
    }

    /**
     * One-argument mapper: ids 2, 5, 11 and 13 delegate, and id 14 turns a Cursor into a list.
     * Every other id treats obj as a Cursor and reports whether it has rows.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            case 2:
                return RateMoviePresenterImpl.mapRatingResult((RatingResult) obj);
            case 5:
                return RatingServiceImpl.mapRatings((List) obj);
            case 11:
                return RedirectableLiveData.d(obj);
            case 13:
                return RequestMonitor.b((List) obj);
            case 14: {
                Cursor cursor = (Cursor) obj;
                DB codec = CodecHolder.DEFAULT;
                ArrayList arrayList = new ArrayList();
                // Iteration starts from the cursor's current position, so a cursor fresh from a
                // query yields every row and an empty one yields an empty list. The cursor is not
                // closed here.
                while (cursor.moveToNext()) {
                    BackendContextBuilder builder = BackendContext.builder();
                    // Column 1 is required: a null value aborts the whole conversion with
                    // NullPointerException, and rows already built are discarded with it.
                    String backendName = cursor.getString(1);
                    if (backendName == null) {
                        throw new NullPointerException("Null backendName");
                    }
                    builder.backendName = backendName;
                    builder.priority = PriorityCodec.decode(cursor.getInt(2));
                    String encodedPayload = cursor.getString(3);
                    // Column 3 is optional Base64 text decoded with flag 0, Android's default
                    // alphabet. A null column stays null instead of becoming an empty array.
                    builder.payload = encodedPayload == null ? null : Base64.decode(encodedPayload, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            }
            default: {
                Cursor cursor = (Cursor) obj;
                DB codec = CodecHolder.DEFAULT;
                // True when the cursor holds at least one row, so a count of 3 gives true and 0
                // gives false. The cursor position is not moved.
                return cursor.getCount() > 0;
            }
        }
    }
}
