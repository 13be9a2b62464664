/*
 * Sets up the homepage bottom button and adjusts button visibility and text. The button's label
 * and its click action both come from TicketingFlow, driven by the same UiFlowSettings. The
 * visibility helpers ignore a null button, and setTextAndTag stores the shown text under a view
 * tag as well.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import android.view.View;
import android.widget.Button;

import androidx.annotation.StringRes;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

public class ButtonUtils {


    public static void initBottomButton(final UiFlowSettings uiFlowSettings, final StringResources stringResources, final View view, final NavigationController navigationController) {

        Button button = (Button) view.findViewById(R.id.fragment_homepage_button);
        // A layout without this button id is skipped silently, so callers can pass any fragment
        // view.
        if (button == null) {
            return;
        }

        button.setText(TicketingFlow.Companion.getButtonText(uiFlowSettings, stringResources));
        // The lambda captures the settings and controller given here, so a later click uses those
        // instances.
        button.setOnClickListener(v -> onBottomButtonClick(uiFlowSettings, navigationController, v));

    }

    /**
     * The clicked view is accepted but not used; only the settings and controller decide where
     * navigation goes.
     */
    public static void onBottomButtonClick(final UiFlowSettings uiFlowSettings, final NavigationController navigationController, final View view) {

        TicketingFlow.Companion.openTicketingFlow(uiFlowSettings, navigationController);
    }

    public static void setButtonGoneIfNotNull(final Button button) {
        setButtonVisibilityIfNotNull(button, View.GONE);
    }

    private static void setButtonVisibilityIfNotNull(final Button button, final int visibility) {
        if (button != null) button.setVisibility(visibility);

    }

    public static void setButtonVisibleIfNotNull(final Button button) {
        setButtonVisibilityIfNotNull(button, View.VISIBLE);
    }

    /**
     * The button must be non-null here, because the string resource is resolved through its
     * context.
     */
    public static void setTextAndTag(final Button button, @StringRes int id) {
        setTextAndTag(button, button.getContext().getString(id));
    }

    public static void setTextAndTag(Button button, CharSequence text) {
        button.setText(text);
        // The same text is kept under the R.id.tag_main_text key, so it can be read back from the
        // button.
        button.setTag(R.id.tag_main_text, text);
    }
}
