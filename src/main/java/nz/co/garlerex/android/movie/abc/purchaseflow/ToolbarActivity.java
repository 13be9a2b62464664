/*
 * Base activity for screens with a toolbar. onCreate injects dependencies and applies the theme
 * from the UI flow settings. Subclasses then call createToolBar once their layout is set, so the
 * toolbar and its title view can be found. The title lives in a separate TextView, is written by
 * setTitle, and survives recreation through onSaveInstanceState and createToolBar. The event bus
 * is registered only between onResume and onPause, and a fresh disposable set exists between
 * onStart and onStop.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;
import nz.co.garlerex.android.movie.abc.utils.Foreground;

import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base class that implements the shared actions for all activities which display the action bar.
 */
public abstract class ToolbarActivity extends ForegroundActivity {
    /**
     * Bundle key under which the title text is saved and read back when the activity is recreated.
     */
    public static final String TITLE_TEXT_KEY = "nz.co.garlerex.android.movie.abc.purchaseflow.ToolbarActivity.TITLE_TEXT_KEY";

    private Toolbar toolbar;

    private TextView toolbarText;

    @Inject
    protected BusInterface bus;

    @Inject
    private AlertManager alertManager;

    @Inject
    private StringResources stringResources;

    @Inject
    private Foreground foreground;

    @Inject
    private OrderState orderState;

    @Inject
    private LoyaltyService loyaltyService;

    @Inject
    private LoyaltyMemberStorage memberStorage;

    @Inject
    private ISnackbarPresenter snackbarPresenter;

    @Inject
    private UiFlowSettings uiFlowSettings;

    private CompositeDisposable disposables;

    /**
     * Initialises the toolbar functionality.
     */
    public void createToolBar(@androidx.annotation.Nullable final Bundle savedInstanceState) {
        // Both lookups return null if the current layout lacks these ids, and the null check below
        // tolerates that. Calling this before the content view is set finds nothing.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarText = (TextView) findViewById(R.id.toolbar_text);

        if (toolbar != null && toolbarText != null) {
            setSupportActionBar(toolbar);
            // The title shows in toolbarText, not in the toolbar's own title view.
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // A saved title is restored only when the bundle holds one, so a first launch keeps
            // whatever text the layout sets.
            if (savedInstanceState != null && savedInstanceState.getString(TITLE_TEXT_KEY) != null) {
                toolbarText.setText(savedInstanceState.getString(TITLE_TEXT_KEY));
            }
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getToolbarTextView() {
        return toolbarText;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before setTheme, because the theme id is read from the injected
        // settings.
        Injection.getInjector().injectMembers(this);

        setTheme(uiFlowSettings.getThemeId());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_menu_more:
                // Returning false lets the normal menu handling go on for the overflow item.
                return false;
            case R.id.search_button:
                // Search is handed to the hook, which does nothing unless a subclass overrides it.
                onSearchSelected();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();

        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        bus.register(this);

        // Asks for the options menu to be rebuilt each time the screen comes back to the front.
        invalidateOptionsMenu();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (toolbarText != null) {
            outState.putString(TITLE_TEXT_KEY, toolbarText.getText().toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new set is made on each start, because a disposed CompositeDisposable immediately
        // disposes anything added to it later.
        disposables = new CompositeDisposable();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Disposing here ends every subscription added while the activity was started.
        disposables.dispose();
    }

    public void onSearchSelected() {
    }

    @Override
    public void setTitle(final CharSequence title) {
        // Without both views the title is only logged, and the activity's own title stays
        // unchanged.
        if (toolbar != null && toolbarText != null) {
            super.setTitle(title);
            toolbarText.setText(title);
        } else {
            Timber.d("Couldn't set toolbar title toolbar was null");
        }
    }
}
