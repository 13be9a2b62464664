/*
 * Hosts the app's screens as fragments in a single content frame and manages back navigation,
 * touch blocking and dialog callbacks for every subclass. Dependencies are injected at the start
 * of onCreate, before the theme is set and before the navigation section stream is subscribed.
 * That subscription keeps currentPosition up to date, which onBackPressed uses to decide whether
 * back may leave the activity. Menu navigation calls showFragment, which clears the back stack,
 * while showFragmentEnableBack pushes the replaced fragment's tag so popBackStack can return to
 * it. The current and root fragment tags and the back flag survive recreation through the saved
 * instance state bundle.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.dialog.AlertDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaContentFragmentFactory;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.utils.Foreground;
import nz.co.garlerex.android.movie.abc.utils.RxActivityResult;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class ForegroundActivity extends AppCompatActivity implements Foreground.Listener, AlertDialogFragment.OnAlertDialogFragmentInteractionListener, ITouchEnabler {
    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_CURRENT_CONTENT_FRAGMENT_TAG = "mCurrentContentFragmentTag";
    private static final String STATE_ROOT_FRAGMENT_TAG = "mRootFragmentTag";
    private static final String STATE_BACK_ENABLED = "backEnabled";

    @Inject
    private LoginStateController mLoginStateController;

    private CompositeDisposable disposables;

    @Inject
    protected NavigationController navigationController;

    /**
     * Last section emitted by the navigation controller; stays null until the first emission.
     */
    private NavigationController.Type currentPosition;

    @Inject
    private Foreground foreground;

    @Inject
    private DialogManager dialogManager;

    @Inject
    protected VistaApplication vistaApplication;

    @Inject
    private UiFlowSettings mUiFlowSettings;

    /**
     * Defaults to true, and onCreate also falls back to true when the saved bundle lacks the key.
     */
    protected boolean mBackEnabled = true;

    /**
     * Tag of the fragment last put in the content frame; showFragmentForMenu compares it with a
     * menu option's name to skip reloading the same screen.
     */
    private String mCurrentContentFragmentTag;
    /**
     * Set only by showFragment, so it holds the tag of the fragment that began the current back
     * stack.
     */
    private String mRootFragmentTag;

    @Inject
    private StringResources stringResources;


    /*
     *  Get the Visible Fragment
     */
    private Fragment getVisibleFragment() {

        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The fragment in the content frame is checked first, so it wins over any other visible
        // fragment.
        final Fragment fragment = fragmentManager.findFragmentById(R.id.activity_main_content_frame);
        if (fragment != null && fragment.getUserVisibleHint()) {
            return fragment;
        }

        // Else check all

        final List<Fragment> fragments = fragmentManager.getFragments();
        // Fallback scan returns the first visible fragment in the manager's list order, or null if
        // none is visible.
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment1 : fragments) {
                if (fragment1 != null && fragment1.getUserVisibleHint()) {
                    return fragment1;
                }
            }
        }

        return null;
    }

    private void setCurrentPosition(NavigationController.Type newPosition) {
        currentPosition = newPosition;
    }

    /**
     * Static entry point so code holding only an activity reference can update the private
     * position.
     */
    public static void setCurrentPosition(ForegroundActivity activity, NavigationController.Type newPosition) {
        activity.setCurrentPosition(newPosition);
    }

    public boolean isBackEnabled() {
        return mBackEnabled;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The Rx result bridge receives the result before the superclass passes it on to
        // fragments.
        RxActivityResult.INSTANCE.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!isBackEnabled()) {
            //Do nothing if back is not enabled
            return;
        }

        // When nothing handles back and this is the task root, back only closes the activity on
        // the HOME section; on any other section the press is swallowed.
        if (!popBackStack()) {
            if (!isTaskRoot() || currentPosition == NavigationController.Type.HOME) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onBecameBackground() {
        Timber.d("onBecameBackground");
    }

    @Override
    public void onBecameForeground() {
        Timber.d("onBecameForeground");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because mUiFlowSettings and the other injected fields are null until it
        // does.
        Injection.getInjector().injectMembers(this);

        setTheme(mUiFlowSettings.getThemeId());

        if (savedInstanceState != null) {
            mCurrentContentFragmentTag = savedInstanceState.getString(STATE_CURRENT_CONTENT_FRAGMENT_TAG);
            mRootFragmentTag = savedInstanceState.getString(STATE_ROOT_FRAGMENT_TAG);
            mBackEnabled = savedInstanceState.getBoolean(STATE_BACK_ENABLED, true);
        }

        // Created here before subscribing; onStart skips resubscribing on the first start because
        // this composite is not yet disposed.
        disposables = new CompositeDisposable();
        subscribeToCurrentSection();
    }

    private void subscribeToCurrentSection() {
        // Emissions are moved to the main thread so currentPosition is written on the same thread
        // where onBackPressed reads it.
        disposables.add(navigationController.getCurrentSectionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((item) -> {
                            setCurrentPosition(item);
                        },
                        ForegroundActivity::onSectionError,
                        Functions.EMPTY_ACTION));
    }

    /**
     * An error ends the stream, so currentPosition stops changing until onStop disposes the
     * composite and onStart subscribes again.
     */
    private static void onSectionError(Throwable throwable) {
        // Errors from the section observable are ignored
    }

    /**
     * Dialog callbacks are forwarded by tag to the dialog manager and are final, so subclasses
     * cannot intercept them.
     */
    @Override
    public final void onDismiss(@Nullable String tag) {
        dialogManager.onDismiss(tag);
    }

    public void onFragmentChanged(final Fragment fragmentPushed) {
        // Called for every fragment shown through showFragment or showFragmentEnableBack.
        mLoginStateController.onFragmentPushed(fragmentPushed);
    }

    @Override
    public final void onNegativeClicked(@Nullable String tag) {
        dialogManager.onNegativeClicked(tag);
    }

    @Override
    public final void onPositiveClicked(@Nullable String tag) {
        dialogManager.onPositiveClicked(tag);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_CONTENT_FRAGMENT_TAG, mCurrentContentFragmentTag);
        outState.putString(STATE_ROOT_FRAGMENT_TAG, mRootFragmentTag);
        outState.putBoolean(STATE_BACK_ENABLED, mBackEnabled);
    }

    @Override
    public void onStart() {
        super.onStart();
        foreground.addListener(this);
        // A disposed CompositeDisposable disposes anything added later, so a fresh one is needed
        // to resubscribe after onStop.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
            subscribeToCurrentSection();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listener in onStop means foreground and background callbacks arrive only
        // while the activity is started.
        foreground.removeListener(this);
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Lets the current content fragment handle back first, otherwise pops the fragment back stack.
     *
     * @return true if the back action was handled, false otherwise.
     */
    public boolean popBackStack() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_main_content_frame);
        if (currentFragment != null) {
            if (currentFragment instanceof VistaContentFragment) {
                // The current content fragment gets first claim on back; returning true stops any
                // stack pop.
                if (((VistaContentFragment) currentFragment).onBackPressed()) {
                    return true;
                }
            }
        }

        int stackCount = fragmentManager.getBackStackEntryCount();
        if (stackCount > 0) {
            // The top entry's name is the tag of the fragment that showFragmentEnableBack
            // replaced, and that fragment is looked up before the pop restores it to the frame.
            final FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(stackCount - 1);
            final String previousTag = backEntry.getName();
            final Fragment fragment = fragmentManager.findFragmentByTag(previousTag);

            // The immediate pop updates the stack synchronously; if it pops nothing, the tag stays
            // unchanged and false is returned.
            if (fragmentManager.popBackStackImmediate()) {
                mCurrentContentFragmentTag = previousTag;
                onBackToPreviousFragment(fragment);
                return true;
            }
        }

        return false;

    }

    /**
     * Empty hook that subclasses can override to react after a pop; the fragment may be null if no
     * fragment carried that tag.
     */
    public void onBackToPreviousFragment(Fragment previousFragment) {
    }

    public void setBackEnabled(boolean enable) {
        mBackEnabled = enable;
    }

    @Override
    public void setTouchEnabled(boolean enable) {
        // One flag drives both touch and back, so disabling touch also blocks back presses.
        setWindowTouchEnabled(enable, enable);
    }

    /** Enables or disables window touch events and, separately, the back action.
     *
     * @param enableDown Allow touch events on the window
     * @param enableUp Allow the back action
     */
    public void setWindowTouchEnabled(boolean enableDown, boolean enableUp) {

        if (enableDown) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        // Back is switched independently of touch, so a caller can block touches yet still allow
        // back.
        setBackEnabled(enableUp);
    }

    public void showFragment(Fragment fragment, String fragmentTag) {
        mCurrentContentFragmentTag = fragmentTag;
        mRootFragmentTag = fragmentTag;

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Requests a pop down to and including the entry with id 0, so the new fragment starts
        // with no back entries.
        fragmentManager.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // Clear any views left in the content frame before showing the new fragment
        final View rootView = findViewById(R.id.activity_main_content_frame);
        // Views left in the frame are removed before the replacement is committed.
        if (rootView != null) {
            ((ViewGroup) rootView).removeAllViews();
        }

        // A plain commit throws if it runs after the state has been saved, unlike the commit in
        // showFragmentEnableBack.
        fragmentManager.beginTransaction()
                .replace(R.id.activity_main_content_frame, fragment, mCurrentContentFragmentTag)
                .commit();
        onFragmentChanged(fragment);
    }

    public void showFragmentEnableBack(Fragment fragment, String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_main_content_frame);
        // The outgoing fragment's tag becomes the back stack entry name that popBackStack later
        // looks up.
        String currentFragmentTag = currentFragment != null ? currentFragment.getTag() : null;

        mCurrentContentFragmentTag = fragmentTag;

        // The four animations are used for enter, exit, pop enter and pop exit.
        FragmentTransaction ft = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slight_zoom_fade_out, R.anim.slight_zoom_fade_in, R.anim.slide_out_right)
                .replace(R.id.activity_main_content_frame, fragment, mCurrentContentFragmentTag);

        // An untagged or missing current fragment adds no back entry, so back cannot return to it.
        if (!TextUtils.isEmpty(currentFragmentTag)) {
            ft.addToBackStack(currentFragmentTag);
        }

        // Allows the commit after state is saved, at the cost that the change may be lost if the
        // activity is recreated.
        ft.commitAllowingStateLoss();

        onFragmentChanged(fragment);
    }

    public void showFragmentForMenu(MenuOption menuOption) {
        showFragmentForMenu(menuOption, false);
    }

    public void showFragmentForMenu(MenuOption menuOption, boolean forceAction) {
        switch (menuOption) {
            case Basket:
                // Basket is rejected before any state changes.
                throw new IllegalStateException("Flow should not end up here.  MainActivity is handling MenuOption.Basket.");
        }

        // The selection is recorded even when the reload below is skipped.
        vistaApplication.setSelectedMenuOption(menuOption);

        // For example, a second tap on the option already showing returns here unless forceAction
        // is true; with forceAction true the screen is rebuilt and the back stack is cleared.
        if (!forceAction && (menuOption).toString().equals(mCurrentContentFragmentTag)) {
            // We don't need to load the current fragment.
            return;
        }

        // Handle transactions for content fragments.
        final Fragment contentFragment = new VistaContentFragmentFactory().getFragment(menuOption);
        // A null fragment means the option opens something else; only Settings is handled, and any
        // other such option just updates the selection.
        if (contentFragment == null) {
            // Menu option has no content fragment, handle here.
            switch (menuOption) {
                case Settings:
                    final Intent intent = new Intent(this, SettingsActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            // The option's name becomes the fragment tag, which the duplicate check above compares
            // against.
            showFragment(contentFragment, menuOption.toString());
        }
    }
}
