/*
 * Hosts the loyalty login flow inside the menu-drawer shell. launch starts it for a result,
 * carrying a request code, a top-level flag and a LoyaltyLoginMode ordinal that onCreate reads
 * back. onStart hides the content behind a progress bar while FeatureManager is asked for the
 * social sign-on feature. addInitialFragment then uses a useSocialSignOn flag to place
 * SocialSignOnFragment or LoyaltyLoginFragment as root; addLoginFragmentOnError places
 * LoyaltyLoginFragment. Later screens are pushed with showFragmentEnableBack, and back presses go
 * through popBackStack. onLoginResult reports the outcome as an activity result and as bus events,
 * then finishes.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ActivityLoginBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager;
import nz.co.garlerex.android.movie.abc.feature.login.LoginCompletedEvent;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnFragment;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnFragmentListener;
import nz.co.garlerex.android.movie.abc.feature.splash.StartupLoginService;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.purchaseflow.MenuDrawerActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;

import unnamed.BackStackListener;
import unnamed.DeferredAction;
import unnamed.LoyaltyLoginConsumer;
import unnamed.PostedTaskRunnable;
import io.reactivex.internal.operators.single.SingleDoAfterTerminate;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoyaltyLoginActivity extends MenuDrawerActivity implements IOrderTimeOutAction, SocialSignOnFragmentListener {

    /**
     * Result codes used in both setResult and ActivityResultEvent; failure is 0, the same value as
     * Activity.RESULT_CANCELED, and success is 1.
     */
    public static final int LOGIN_FAILURE_RESULT_CODE = 0;
    public static final int LOGIN_SUCCESS_RESULT_CODE = 1;
    /**
     * This extra carries a LoyaltyLoginMode ordinal as an int, not a boolean.
     */
    public static final String EXTRA_IS_FORCED_LOGIN = "EXTRA_IS_FORCED_LOGIN";
    /**
     * Opens the sign-up form over the login screen once.
     */
    public static final String EXTRA_SIGN_UP = "EXTRA_SIGN_UP";
    /**
     * Boolean extra; onCreate treats a missing value as true.
     */
    private static final String EXTRA_IS_TOP_LEVEL = "isTopLevel";
    private static final String STATE_CURRENT_CONTENT_FRAGMENT_TAG = "mCurrentContentFragmentTag";
    private static final String STATE_ROOT_FRAGMENT_TAG = "mRootFragmentTag";
    private static final String STATE_MAP_CURRENT_TAG_TO_PREVIOUS_TAG = "mapFromCurrentTagToPreviousTag";
    /**
     * Tag of the fragment now shown in content_frame; updated on push and pop and kept in saved
     * state.
     */
    private String mCurrentContentFragmentTag;
    /**
     * Returned in place of a back-stack entry name when that name is null; it is restored from and
     * written to saved state here.
     */
    private String mRootFragmentTag;
    /**
     * Links each pushed fragment's tag to the tag that was current when it was pushed;
     * popBackStack removes the entry for the screen it pops.
     */
    private Map<String, String> mapFromCurrentTagToPreviousTag = new HashMap<String, String>();
    /**
     * Holds the social sign-on subscription; onStop and onDestroy clear it, so a stopped activity
     * receives no result.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    private LoginStateController loginStateController;

    @Inject
    private FeatureManager featureManager;

    @Inject
    private SettingsRepository settingsRepository;

    @Inject
    private StartupLoginService startupLoginService;

    @Inject
    private AppSettings appSettings;

    private Boolean isTopLevel = true;
    private Boolean inExternalAuthFlow = false;
    private LoyaltyLoginMode loyaltyLoginMode = LoyaltyLoginMode.NORMAL;
    /**
     * Set by a back press on the root in FORCE_LOGIN mode; while it is set, the next such press
     * goes to the home screen.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * The first call shows a toast and sets the flag. A call while it is set starts the home
     * intent in a new task without finishing this activity. Each call also posts a delayed task
     * that runs after 2000 ms.
     */
    private void clickAgainToExit() {
        if (doubleBackToExitPressedOnce) {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        if (!doubleBackToExitPressedOnce) {
            Toast.makeText(this, R.string.press_back_button_again_to_exit_message, Toast.LENGTH_SHORT).show();
        }
        doubleBackToExitPressedOnce = true;
        new Handler().postDelayed(new PostedTaskRunnable(this, 11), 2000);
    }

    /**
     * get the fragment at the top of the backstack
     * @return the fragment at the top of the backstack, or null if the backstack is empty
     */
    private Fragment getFragmentAtTopOfBackStack() {
        final String fragmentTagAtTopOfBackStack = getFragmentTagAtTopOfBackStack();
        if (fragmentTagAtTopOfBackStack != null) {
            return getSupportFragmentManager().findFragmentByTag(fragmentTagAtTopOfBackStack);
        }
        return null;
    }

    /**
     * Returns null for an empty back stack; for a top entry with a null name it returns
     * mRootFragmentTag, which may itself be null.
     */
    private String getFragmentTagAtTopOfBackStack() {
        final FragmentManager fm = getSupportFragmentManager();
        final int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            final String fragmentTagAtTopOfBackstack = fm.getBackStackEntryAt(backStackEntryCount - 1).getName();
            //if null, then we are referring to the root loyalty fragment
            return fragmentTagAtTopOfBackstack != null
                    ? fragmentTagAtTopOfBackstack
                    : mRootFragmentTag;
        }
        return null;
    }

    /**
     * Decodes the Intent int: ordinal 2 gives FORCE_LOGIN and 1 gives LAUNCH_OPTIONAL; any other
     * value, such as 0 or an unknown 7, gives NORMAL.
     */
    private LoyaltyLoginMode getMode(int modeOrdinal) {
        if (modeOrdinal == LoyaltyLoginMode.FORCE_LOGIN.ordinal()) {
            return LoyaltyLoginMode.FORCE_LOGIN;
        } else if (modeOrdinal == LoyaltyLoginMode.LAUNCH_OPTIONAL.ordinal()) return LoyaltyLoginMode.LAUNCH_OPTIONAL;
        else
            return LoyaltyLoginMode.NORMAL;
    }

    /**
     * Looks up both possible root tags, so a root already in place, including one the
     * FragmentManager restored after recreation, is not added a second time.
     */
    private boolean initialFragmentAlreadyAdded() {
        final FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentByTag(SocialSignOnFragment.TAG) != null ||
                fm.findFragmentByTag("tag_Loyalty_Login_Content_Fragment") != null;
    }

    /**
     * True when only the root is showing, because the root is placed with replace and never added
     * to the back stack.
     */
    private boolean isSingleFragment() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    private void resetDoubleBackToExit() {
        doubleBackToExitPressedOnce = false;
    }

    private void addInitialFragment(@IdRes final int containerViewId, Boolean useSocialSignOn) {
        if (!initialFragmentAlreadyAdded()) {
            // Add either the social sign on fragment or the regular login fragment, depending on the feature flag
            final VistaContentFragment contentFragment;
            final String fragmentTag;
            if (useSocialSignOn) {
                contentFragment = new SocialSignOnFragment();
                ((SocialSignOnFragment) contentFragment).setListener(this);
                fragmentTag = SocialSignOnFragment.TAG;
            } else {
                contentFragment = new LoyaltyLoginFragment();
                fragmentTag = "tag_Loyalty_Login_Content_Fragment";
            }

            // Clear the existing backstack and replace the current fragment
            final FragmentManager fragmentManager = getSupportFragmentManager();
            // Pops back to entry id 0 inclusively, then replaces the container with the new root
            // without adding it to the back stack.
            fragmentManager.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerViewId, contentFragment, fragmentTag);
            fragmentTransaction.commit();
        }
    }

    /**
     * Same clearing and replacement as addInitialFragment, but the root is LoyaltyLoginFragment in
     * every case, and nothing happens when a root is already present.
     */
    private void addLoginFragmentOnError(@IdRes final int containerViewId, Throwable throwable) {
        if (!initialFragmentAlreadyAdded()) {
            // On error, fall back to the regular login fragment
            final FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerViewId, new LoyaltyLoginFragment(), "tag_Loyalty_Login_Content_Fragment");
            transaction.commit();
        }
    }

    private void handleBackStackChanged() {
        updateForceLoginNavigationIconVisibility();
    }

    /**
     * Uses NORMAL mode.
     */
    public static void launch(@NonNull final Activity activity, final int requestCode, boolean isTopLevel) {
        launch(activity, requestCode, isTopLevel, LoyaltyLoginMode.NORMAL);
    }

    /**
     * The request code also goes into the Intent so that onLoginResult can repeat it in bus
     * events; the mode travels as its ordinal and getMode decodes it.
     */
    public static void launch(@NonNull final Activity activity, final int requestCode, boolean isTopLevel, final LoyaltyLoginMode loyaltyLoginMode) {
        final Intent intent = new Intent(activity, LoyaltyLoginActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra(EXTRA_IS_TOP_LEVEL, isTopLevel);
        intent.putExtra(EXTRA_IS_FORCED_LOGIN, loyaltyLoginMode.ordinal());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This and the next four static methods forward to private steps, so code outside the class
     * can show the content, add a root fragment, refresh the navigation icon or clear the
     * double-back flag.
     */
    public static void showContentHideProgress(ProgressBar progressBar, ViewGroup viewGroup){
        hideProgressShowContent(progressBar, viewGroup);
    }

    public static void showLoginFragmentOnError(LoyaltyLoginActivity activity, Throwable throwable) {
        activity.addLoginFragmentOnError(R.id.content_frame, throwable);
    }

    public static void showInitialFragment(LoyaltyLoginActivity activity, Boolean useSocialSignOn) {
        activity.addInitialFragment(R.id.content_frame, useSocialSignOn);
    }

    public static void refreshNavigationIcon(LoyaltyLoginActivity activity) {
        activity.handleBackStackChanged();
    }

    public static void clearDoubleBackToExit(LoyaltyLoginActivity activity) {
        activity.resetDoubleBackToExit();
    }

    private static void hideProgressShowContent(ProgressBar progressBar, ViewGroup viewGroup) {
        progressBar.setVisibility(View.GONE);
        viewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * In FORCE_LOGIN with only the root showing, the up and home icons are hidden, so the toolbar
     * offers no way out; in every other case they are shown. Called from onResume and
     * handleBackStackChanged.
     */
    private void updateForceLoginNavigationIconVisibility() {
        if (getSupportActionBar() != null) {
            if (isSingleFragment() && loyaltyLoginMode == LoyaltyLoginMode.FORCE_LOGIN) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }
    }

    private void updateLoginState(final VistaContentFragment fragment) {
        loginStateController.onFragmentPushed(fragment);
    }

    @Override
    public int getDrawerLayoutResource() {
        return R.id.activity_login_drawer_layout;
    }

    @Override
    public int getRootViewId() {
        return R.id.root;
    }

    @Override
    public boolean getUseToolbar() {
        return true;
    }

    @Override
    public void handleOrderTimeOut() {
        // A timed-out order leaves for home only when the current settings' login mode is not
        // LoginMode.Enforce; under Enforce the login screen stays.
        if (!(settingsRepository.getCurrentSettings().getLoginMode() instanceof LoginMode.Enforce)) {
            navigationController.showHome();
            finish();
        }
    }

    @Override
    public boolean isToolbarMenuDrawerToggleEnabled() {
        // The drawer toggle is enabled only for a top-level launch with no pushed screens.
        if (!isTopLevel) {
            return false;
        }
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void onBackPressed() {
        // Three paths. FORCE_LOGIN on the root uses the double-press exit. Otherwise popBackStack
        // handles a pushed screen. If nothing is popped, the screen is left: LAUNCH_OPTIONAL first
        // marks the startup login as skipped, then a top-level launch with a visible home button
        // goes home and anything else finishes.
        if (loyaltyLoginMode == LoyaltyLoginMode.FORCE_LOGIN && isSingleFragment()) {
            clickAgainToExit();
        } else {
            final boolean popStack = popBackStack();
            if (!popStack) {
                if (loyaltyLoginMode == LoyaltyLoginMode.LAUNCH_OPTIONAL) {
                    startupLoginService.startupLoginSkipped();
                }

                // when displaying the first fragment pop the stack and then return
                if (isTopLevel && !appSettings.hideHomeButton()) {
                    navigationController.showHome();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onBecameForeground() {
        // Returning from an external auth flow is not treated as coming back to the foreground.
        if (!inExternalAuthFlow) {
            super.onBecameForeground();
        }
        // Cleared on every foreground event, so only the first return after onExternalAuthStarted
        // skips the superclass handling.
        inExternalAuthFlow = false;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTopLevel = (getIntent().getBooleanExtra(EXTRA_IS_TOP_LEVEL, true));
        loyaltyLoginMode = getMode(getIntent().getIntExtra(EXTRA_IS_FORCED_LOGIN,  LoyaltyLoginMode.NORMAL.ordinal()));

        // Fields marked @Inject are filled here, so no code above this line may use them.
        Injection.getInjector().injectMembers(this);

        // Setup data-bindings
        final ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // Restores the navigation tags and replaces the empty map from the field initializer with
        // the saved one.
        if (savedInstanceState != null) {
            mCurrentContentFragmentTag = savedInstanceState.getString(STATE_CURRENT_CONTENT_FRAGMENT_TAG);
            mRootFragmentTag = savedInstanceState.getString(STATE_ROOT_FRAGMENT_TAG);
            mapFromCurrentTagToPreviousTag = (HashMap)savedInstanceState.getSerializable(STATE_MAP_CURRENT_TAG_TO_PREVIOUS_TAG);
        }

        createToolBar(null);
        initMenuDrawer();

        // Attach the view model to the binding
        binding.menuDrawerLayout.setMenuDrawerViewModel(getViewModel());

        // Non-top-level launches lock the drawer, which matches isToolbarMenuDrawerToggleEnabled
        // returning false for them.
        if (!isTopLevel) {
            lockMenuDrawer();
        }

        // Keep the soft keyboard hidden initially and resize the layout when it is shown
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onExternalAuthStarted() {
        // Stays set until the activity comes back into the foreground.
        inExternalAuthFlow = true;
    }

    /**
     * The request code from launch, or 0 if it is missing, goes into both bus events and the
     * activity result, so listeners and the starting activity see the same outcome.
     */
    public void onLoginResult(boolean succeeded) {
        Intent returnIntent = new Intent();
        final int requestCode = getIntent().getIntExtra("requestCode", 0);

        bus.post(new ActivityResultEvent(requestCode, succeeded ? LOGIN_SUCCESS_RESULT_CODE : LOGIN_FAILURE_RESULT_CODE, returnIntent));
        bus.post(new LoginCompletedEvent(requestCode));

        setResult(succeeded ? LOGIN_SUCCESS_RESULT_CODE : LOGIN_FAILURE_RESULT_CODE, returnIntent);

        // On success a top-level launch also opens the loyalty member screen, while a
        // non-top-level one only finishes; on failure the onBackPressed logic runs before finish.
        if (succeeded && isTopLevel) {
            navigationController.showLoyaltyMember();
        } else if (!succeeded) {
            onBackPressed();
        }

        finish();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // In FORCE_LOGIN on the root, every menu item, home included, is consumed with no action.
        if (loyaltyLoginMode == LoyaltyLoginMode.FORCE_LOGIN && isSingleFragment()) {
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            // For LAUNCH_OPTIONAL with the menu toggle off, home behaves like back: pop a screen,
            // or if nothing pops, mark the startup login skipped and finish. It returns true
            // either way; other cases go to the superclass.
            if (!isMenuToggleEnabled() && loyaltyLoginMode == LoyaltyLoginMode.LAUNCH_OPTIONAL) {
                final boolean popStack = popBackStack();
                if (!popStack) {
                    startupLoginService.startupLoginSkipped();
                    finish();
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbarMenuDrawerToggle();
        updateForceLoginNavigationIconVisibility();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_CONTENT_FRAGMENT_TAG, mCurrentContentFragmentTag);
        outState.putString(STATE_ROOT_FRAGMENT_TAG, mRootFragmentTag);
        outState.putSerializable(STATE_MAP_CURRENT_TAG_TO_PREVIOUS_TAG, (HashMap)mapFromCurrentTagToPreviousTag);
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewGroup viewGroup = findViewById(R.id.content_frame);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        // Runs on every onStart, not just the first, so the content is hidden and the feature
        // check repeated each time the activity becomes visible.
        progressBar.setVisibility(View.VISIBLE);
        viewGroup.setVisibility(View.GONE);

        // Once the social sign on check finishes, show the content again and add the initial fragment
        final ConsumerSingleObserver observer = new ConsumerSingleObserver(new LoyaltyLoginConsumer(this, 0), new LoyaltyLoginConsumer(this, 1));
        // observeOn puts the consumers and the after-terminate action on the main thread, where
        // they may touch views and fragments; the observer goes into disposables so onStop cancels
        // a pending check.
        new SingleDoAfterTerminate(featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON, null).observeOn(AndroidSchedulers.mainThread()),
                new DeferredAction(2, progressBar, viewGroup)).subscribe(observer);
        disposables.add(observer);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new BackStackListener(this, 0));
    }

    @Override
    public void onStop() {
        disposables.clear();
        super.onStop();
    }

    /**
     * Returns false on an empty back stack, so callers leave the login. Otherwise the top fragment
     * can consume the press through VistaContentFragment.onBackPressed. If it does not, the entry
     * is popped, its map link is dropped, and the current tag becomes the new top's tag, or
     * mRootFragmentTag once the stack is empty. Example: with stack [A, B] and B current, the pop
     * leaves [A], removes B's link and makes A current.
     */
    @Override
    public boolean popBackStack() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            final Fragment fragmentAtTopOfBackStack  = getFragmentAtTopOfBackStack();
            // If the top tag matches no fragment, nothing is popped and false is returned.
            if (fragmentAtTopOfBackStack != null) {

                // give the fragment the chance to handle the back-press
                if (fragmentAtTopOfBackStack instanceof VistaContentFragment) {
                    if (((VistaContentFragment)fragmentAtTopOfBackStack).onBackPressed()) {
                        // pressing the back button was handled so do nothing
                        return true;
                    }
                }

                // popBackStackImmediate finishes the pop before returning, so the tag read next
                // already sees the new top.
                final boolean popStackSuccess = fragmentManager.popBackStackImmediate();
                // remove the loyalty fragment mapping for the one being popped off
                mapFromCurrentTagToPreviousTag.remove(mCurrentContentFragmentTag);
                final String tagFragmentAtTopOfBackStack = getFragmentTagAtTopOfBackStack();
                this.mCurrentContentFragmentTag = (tagFragmentAtTopOfBackStack == null)
                        ? mRootFragmentTag
                        : tagFragmentAtTopOfBackStack;
                return popStackSuccess;
            }
        }
        return false;
    }

    /**
     * Pushes a screen. It links fragmentTag to the current tag, makes fragmentTag current, and
     * replaces content_frame with enter, exit and pop animations. The back-stack entry gets the
     * same tag as its name, which getFragmentTagAtTopOfBackStack later reads. The fragment then
     * goes to LoginStateController, which switches state for ChangesLoginState fragments. Reusing
     * a tag overwrites its earlier link.
     */
    public void showFragmentEnableBack(VistaContentFragment fragment, String fragmentTag) {
        mapFromCurrentTagToPreviousTag.put(fragmentTag, mCurrentContentFragmentTag);
        mCurrentContentFragmentTag = fragmentTag;
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slight_zoom_fade_out, R.anim.slight_zoom_fade_in, R.anim.slide_out_right)
                .replace(R.id.content_frame, fragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commit();
        updateLoginState(fragment);
    }
}
