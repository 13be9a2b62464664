/*
 * Shows the customer-detail editor as its own screen, sliding up from the bottom and sliding back
 * down when it closes. onCreate injects the settings, applies orientation and theme, sets the
 * layout, configures the close toolbar, and adds the edit fragment only on first creation. An
 * order timeout ends the activity with result code 4003.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ActivityEditCustomerDetailBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;
import nz.co.garlerex.android.movie.abc.utils.ActivityExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import unnamed.DeleteButtonClickListener;

public final class EditCustomerDetailActivity extends ForegroundActivity implements IOrderTimeOutAction {
    @Inject
    private UiFlowSettings uiFlowSettings;

    private ActivityEditCustomerDetailBinding binding;

    public static final int EDIT_CUSTOMER_DETAILS_REQUEST_CODE = 905;
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: uiFlowSettings stays empty until injection fills it, and the next two
        // lines read it.
        Injection.getInjector().injectMembers(this);
        ActivityExtensionsKt.setOrientationForTranslucentWindow(this, uiFlowSettings.getRotationEnabled());
        // Set before setContentView so the inflated layout uses this theme.
        setTheme(uiFlowSettings.getThemeId());
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_edit_customer_detail);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        binding = (ActivityEditCustomerDetailBinding) contentView;

        configureToolbar();
        setEnterTransition();
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, new EditCustomerDetailFragment())
                    .commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit animation replaces the default one for this
        // close.
        setExitTransition();
    }

    @Override
    public void handleOrderTimeOut() {
        // The caller receives this result code instead of a normal completion.
        setResult(4003);
        finish();
    }

    private void configureToolbar() {

        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_close_black);
        if (upArrow != null) {
            // mutate gives this activity its own drawable state, so the tint below does not change
            // other users of the same icon.
            upArrow = upArrow.mutate();
        }
        if (upArrow != null) {
            // SRC_IN keeps the icon's shape but paints it in the single color given.
            upArrow.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        }
        Toolbar toolbar = binding.toolbar;

        toolbar.setTitle(getString(R.string.customer_details_page_title));
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(new DeleteButtonClickListener(this, 15));
    }

    private void setEnterTransition() {
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
    }

    private void setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom);
    }


    public static void navigateBack(EditCustomerDetailActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
