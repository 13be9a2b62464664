/*
 * Hosts the refund screen for one booking. The launch intent carries only the booking id. onCreate
 * applies the orientation and theme from lazily fetched UI flow settings, binds the layout and
 * sets up a close-style toolbar. On first creation only, it places a RefundFragment for that id in
 * the content container. A missing or empty id ends the activity with a cancelled result.
 * setTouchEnabled lets hosted content block window touches and back navigation together through
 * the mBackEnabled flag that onBackPressed reads.
 */
package nz.co.garlerex.android.movie.abc.feature.refund;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ActivityRefundBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;

import kotlin.jvm.internal.Intrinsics;
import unnamed.DeleteButtonClickListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RefundActivity extends ForegroundActivity implements ITouchEnabler {
    private static final String EXTRA_BOOKING_ID = "extra-booking-id";
    public static final Companion Companion = new Companion(null);
    private ActivityRefundBinding binding;
    /**
     * The settings are resolved from the injector on first read through UiFlowSettingsProvider, so
     * nothing is looked up until onCreate asks for rotation and theme.
     */
    private final Lazy uiFlowSettingsDelegate = LazyKt.lazy(UiFlowSettingsProvider.INSTANCE);

    private final UiFlowSettings getUiFlowSettings() {
        return (UiFlowSettings) this.uiFlowSettingsDelegate.getValue();
    }

    /**
     * Slides this screen in from the bottom; onCreate calls it once the content view and toolbar
     * are set.
     */
    private final void setEnterTransition() {
        overridePendingTransition(R.anim.slide_in_bottom, 17432577);
    }

    /**
     * Pairs the bottom slide-out with every finish, including the early finish for a missing
     * booking id.
     */
    private final void setExitTransition() {
        overridePendingTransition(17432576, R.anim.slide_out_bottom);
    }

    @Override
    public void finish() {
        super.finish();
        // Must run after super.finish, or the activity's own closing transition would replace this
        // one.
        setExitTransition();
    }

    @Override
    public void onBackPressed() {
        // After setTouchEnabled(false), back presses are ignored until touch is enabled again;
        // toolbar navigation is routed here too, so it is blocked as well.
        if (this.mBackEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Members are injected before any settings, views or fragments are used.
        Injection.getInjector().injectMembers(this);
        // Chooses one requested orientation when rotation is enabled in the settings and a fixed
        // one otherwise.
        setRequestedOrientation(getUiFlowSettings().getRotationEnabled() ? 4 : 1);
        // The theme has to be set before the layout is inflated on the next line, or the views
        // would not pick it up.
        setTheme(getUiFlowSettings().getThemeId());
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_refund);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (ActivityRefundBinding) contentView;
        configureToolbar();
        setEnterTransition();
        // On recreation the fragment manager restores the existing RefundFragment, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            String stringExtra = getIntent().getStringExtra(EXTRA_BOOKING_ID);
            // Both null and "" count as missing; the activity returns RESULT_CANCELED to its
            // caller and shows no fragment.
            if (stringExtra == null || stringExtra.length() == 0) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content, RefundFragment.Companion.newInstance(stringExtra)).commit();
        }
    }

    @Override
    public void setTouchEnabled(boolean enable) {
        // FLAG_NOT_TOUCHABLE makes the window ignore touch events; the back flag is set to the
        // same value so touch and back navigation are blocked and released together.
        if (enable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        this.mBackEnabled = enable;
    }

    /**
     * The close icon is mutated before tinting so the tint does not spread to other users of the
     * same drawable; if the drawable is null the toolbar simply gets no navigation icon.
     */
    private final void configureToolbar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_close_black);
        if (drawable != null) {
            Drawable mutate = drawable.mutate();
            if (mutate != null) {
                mutate.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            }
        }
        ActivityRefundBinding activityRefundBinding = this.binding;
        // binding is assigned in onCreate before this method runs; calling it earlier throws an
        // uninitialized-property exception.
        if (activityRefundBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Toolbar toolbar = activityRefundBinding.toolbar;
        toolbar.setTitle(getString(R.string.label_refund));
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new DeleteButtonClickListener(this, 29));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Puts only the booking's id field into the extras; a null or empty id makes the started
         * activity finish at once with RESULT_CANCELED.
         */
        public final Intent getLaunchIntent(Context context, Booking booking) {
            Intent intent = new Intent(context, RefundActivity.class);
            intent.putExtra(RefundActivity.EXTRA_BOOKING_ID, booking.vistaBookingId);
            return intent;
        }
    }

    /**
     * Navigation clicks go through onBackPressed so the same mBackEnabled check applies as for the
     * system back button.
     */
    private static final void configureToolbar$lambda$1$lambda$0(RefundActivity refundActivity, View view) {
        refundActivity.onBackPressed();
    }

    // Entry point used by the toolbar navigation click listener.
    public static void onNavigationClicked(RefundActivity refundActivity, View view) {
        configureToolbar$lambda$1$lambda$0(refundActivity, view);
    }
}
