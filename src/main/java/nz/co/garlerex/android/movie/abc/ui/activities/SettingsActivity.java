/*
 * Hosts the app's settings screen. The activity applies orientation and theme from injected UI
 * flow settings, installs a toolbar and places a platform PreferenceFragment, inflated from the
 * preferences XML, into the shared R.id.content container. The fragment removes sections depending
 * on the analytics and developer-mode flags, re-syncs the notification and analytics entries on
 * every resume, and routes clicks by preference key to dialogs that change hosts, tokens,
 * anonymous members, push tokens and feedback flags. The member password and details screens are
 * support-library fragments swapped into the same container, and back handling removes them and
 * rebuilds the settings fragment. Two fragment managers therefore share one container view.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.adapters.PreferenceFilterableAdapter;
import nz.co.garlerex.android.movie.abc.analytics.optin.AnalyticsOptInService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AnalyticsSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.DevSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Language;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.db.BookingStorage;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackService;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsFragment;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordFragment;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionStorage;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.storage.SocialSignOnStorage;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.dialog.FeatureSettingsDialogFragment;
import nz.co.garlerex.android.movie.abc.utils.TestingToolsUtils;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import unnamed.LoyaltyMember;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleObserver;
import unnamed.TerritoriesStorage;
import unnamed.TerritoriesStorageImpl;
import unnamed.TerritoryDaoImpl;

/**
 * The activity owns the content container and back navigation, while the nested SettingsFragment
 * owns every preference. The fragment reaches back into the activity only through
 * showFragmentEnableBack.
 */
public class SettingsActivity extends ForegroundActivity {

    /**
     * Preference keys, which must match keys declared in the preferences XML. Both the
     * findPreference lookups and the string switch in onPreferenceTreeClick compare against these
     * exact values, so renaming one on only one side makes the lookup return null or the click
     * fall through to the default case.
     */
    private static final String PREF_CRASH_APP = "vista_preferences_crash_app";
    public static final String PREF_CHECK_ETAG_ENABLED = "vista_preferences_etag_enabled";
    private static final String PREF_BUTTON_CUSTOM_HOST = "vista_preferences_button_custom_server";
    private static final String PREF_BUTTON_CONNECT_SECURITY_TOKEN = "vista_preferences_button_connect_security_token";
    private static final String PREF_BUTTON_QA_HOST = "vista_preferences_button_qa_server";
    private static final String PREF_BUTTON_ANONYMOUS_MEMBER = "vista_preferences_button_anonymous_member";
    private static final String PREF_BUTTON_PUSH_TOKEN = "vista_preferences_button_push_token";
    private static final String PREF_BUTTON_GIT_BRANCH = "vista_preferences_button_git_branch";
    private static final String PREF_BUTTON_GIT_SHA = "vista_preferences_button_git_sha";
    private static final String PREF_BUTTON_RESET_FEEDBACK_FLAG = "vista_preferences_button_reset_feedback_flag";
    private static final String PREF_BUTTON_FEATURE_MANAGER = "vista_preferences_button_feature_manager";

    public static final String PREF_CATEGORY_APP_SETTINGS = "preferences_app_settings";
    public static final String PREF_BUTTON_NOTIFICATIONS = "vista_preferences_button_notification_settings";
    public static final String PREF_BUTTON_ANALYTICS = "vista_preferences_button_analytics_settings";
    public static final String PREF_BUTTON_CHANGE_PASSWORD = "vista_preferences_button_change_password";
    public static final String PREF_BUTTON_UPDATE_DETAILS = "vista_preferences_button_update_details";
    private static final String PREF_NOTIFICATION_ENABLED = "vista_pref_notification_enabled";

    /**
     * Filled by the injector at the start of onCreate and read immediately afterwards for
     * orientation and theme, so it must not be touched before that call.
     */
    @Inject
    private UiFlowSettings mUiFlowSettings;

    /**
     * Platform (android.preference) fragment, not a support fragment, so it is managed through
     * getFragmentManager. It acts as a shared-preference listener only between onResume and
     * onPause.
     */
    public static class SettingsFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * All injected fields stay null until injectMembers runs in onCreate. Every later method
         * depends on that having happened first.
         */
        @Inject
        private SettingsRepository settingsRepository;

        @Inject
        private DevSettings mDevSettings;

        @Inject
        private ConnectivitySettings connectivitySettings;

        @Inject
        private AnalyticsSettings mAnalyticsSettings;

        @Inject
        private LoyaltyService mLoyaltyService;

        @Inject
        private PushService mPushService;

        @Inject
        private LoyaltyMemberStorage mLoyaltyMemberStorage;

        @Inject
        private FeedbackService mFeedbackService;

        @Inject
        private VistaApplication mVistaApplication;

        @Inject
        private AnalyticsOptInService analyticsOptInService;

        @Inject
        private BusInterface mBus;

        @Inject
        private TerritoriesStorage territoriesStorage;

        @Inject
        private UserSessionManager userSessionManager;

        @Inject
        private TerritorySelectionStorage territorySelectionStorage;

        @Inject
        private BookingStorage bookingStorage;

        @Inject
        private SocialSignOnStorage ssoStorage;

        @Inject
        private UserNotificationSettings mUserNotificationSettings;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Injection has to come before the next steps, because mLoyaltyService,
            // mAnalyticsSettings and mDevSettings are used further down this method.
            Injection.getInjector().injectMembers(this);
            // With readAgain false, defaults from the XML are written only for keys that have
            // never had defaults applied. Values the user has already stored are left alone, and
            // the defaults exist before the screen reads them when it is inflated.
            PreferenceManager.setDefaultValues(getActivity(), R.xml.preferences, false);
            addPreferencesFromResource(R.xml.preferences);

            mLoyaltyService.getLoyaltyMember();

            PreferenceScreen screen = getPreferenceScreen();

            // Remove analytics settings when analytics tracking is disabled
            if (!mAnalyticsSettings.enableAnalyticsTracking()) {
                PreferenceCategory category = null;
                category = (PreferenceCategory)findPreference(PREF_CATEGORY_APP_SETTINGS);
                if (category != null) {
                    // The analytics entry is taken out of the app-settings category. Because of
                    // this, updateAnalyticsScreenTitle has to bail out early under the same flag,
                    // or its lookups would find nothing.
                    category.removePreference(findPreference(PREF_BUTTON_ANALYTICS));
                }
            }

            // When dev mode is off, the whole UAT category is removed from the root screen and the
            // language and testing-tool setup is skipped. Those setup methods can therefore assume
            // the category and its children are present.
            if (mDevSettings.isDevModeEnabled()) {
                setupLanguages();
                setupTestingTools();
            } else {
                screen.removePreference(findPreference("vista_pref_uat_settings_title"));
            }
        }

        /**
         * Testing tools need both a debuggable application flag and dev mode. Otherwise only the
         * testing entry is removed and the rest of the UAT category stays. For example, a
         * non-debuggable build with dev mode on still shows the language list but loses the
         * testing entry.
         */
        private void setupTestingTools() {
            ApplicationInfo applicationInfo = this.getActivity().getApplicationInfo();
            if (((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) && mDevSettings.isDevModeEnabled()) {
                displayAnonymousMemberId();
                displayPushToken();
                displayGitBranch();
                displayGitSha();
                displayFeatures();
            } else {
                Preference ref = findPreference("vista_preferences_button_testing");
                ((PreferenceCategory) findPreference("vista_pref_uat_settings_title")).removePreference(ref);
            }
        }

        /**
         * Shows the anonymous member id as the summary, or "N/A" when the loyalty service has no
         * anonymous member. It is called again after creating or clearing a member so the summary
         * follows the change.
         */
        private void displayAnonymousMemberId() {
            LoyaltyMember anonymousMember = mLoyaltyService.getAnonymousMember();

            Preference pref = findPreference(PREF_BUTTON_ANONYMOUS_MEMBER);
            if (pref != null) {
                pref.setSummary(anonymousMember != null ? anonymousMember.memberId : "N/A");
            }
        }

        /**
         * These summaries are set without a null check, so the keyed preferences must exist in the
         * XML whenever testing tools are shown.
         */
        private void displayGitBranch() {
            Preference pref = findPreference(PREF_BUTTON_GIT_BRANCH);
            pref.setSummary("HEAD");
        }

        private void displayGitSha() {
            Preference pref = findPreference(PREF_BUTTON_GIT_SHA);
            pref.setSummary("ff5e6597");
        }

        /**
         * Builds two parallel arrays of the same length from the Language enum. Entry i shows the
         * constant's description, and entry value i is its name(), which is what the list stores
         * under "vista_language". With three constants, both arrays get three slots and position 2
         * pairs the third description with the third name.
         */
        private void setupLanguages() {
            CharSequence[] languageDescs = new CharSequence[Language.values().length];
            CharSequence[] languageValues = new CharSequence[Language.values().length];

            for (int i = 0; i < Language.values().length; i++) {
                languageDescs[i] = Language.values()[i].getDescription();
                languageValues[i] = Language.values()[i].name();
            }

            // The cast and the setters assume the "vista_language" preference is a ListPreference
            // present in the XML. It is only reached in dev mode, when the UAT category has not
            // been removed.
            ListPreference languageListPreference = (ListPreference) findPreference("vista_language");
            languageListPreference.setEntries(languageDescs);
            languageListPreference.setEntryValues(languageValues);
        }

        /**
         * Runs when the notification checkbox changes. It asks the loyalty service for the current
         * member and does not use the returned value here.
         */
        private void triggerUpdateRemoteMemberService() {
            mLoyaltyService.getCurrentLoyaltyMember();
        }

        /**
         * Attaches a click listener that shows the feature settings dialog. Any fragment already
         * tagged "dialog" is removed in the same transaction, so repeated taps leave one dialog.
         * The back-stack entry lets back undo the transaction, and returning true consumes the
         * click.
         */
        private void displayFeatures() {
            Preference pref = findPreference(PREF_BUTTON_FEATURE_MANAGER);
            if (pref != null) {
                pref.setOnPreferenceClickListener(preference -> {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    android.app.Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);

                    // Create and show the dialog.
                    FeatureSettingsDialogFragment newFragment = new FeatureSettingsDialogFragment();
                    newFragment.show(ft, "dialog");

                    return true;
                });
            }
        }

        /**
         * getRegistrationId is called on without a null check, so it must return a non-null string
         * here. An empty value is displayed as "N/A".
         */
        private void displayPushToken() {
            Preference pref = findPreference(PREF_BUTTON_PUSH_TOKEN);
            if (pref != null) {
                String token = mPushService.getRegistrationId();
                pref.setSummary(token.isEmpty() ? "N/A" : mPushService.getRegistrationId());
            }
        }

        /**
         * Error callback for the clear-anonymous-member completable. It receives the throwable and
         * does nothing with it.
         */
        private static void ignoreError(Throwable t) { }

        /**
         * Confirmation dialog with three buttons. Yes clears the stored registration id and
         * refreshes the summary. Copy puts the current id on the clipboard through the application
         * context's clipboard service. No, or cancelling, changes nothing.
         */
        private void clearPushToken() {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm")
                    .setMessage("Clear push token? (Restart the app to get a new token)")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mPushService.clearRegistrationId();
                            displayPushToken();
                        }
                    })
                    .setNegativeButton("No", null)
                    .setNeutralButton("Copy", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ClipboardManager clipboard = (ClipboardManager) mVistaApplication.
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(mPushService.getRegistrationId());
                        }})
                    .setCancelable(true)
                    .create();
            dialog.show();
        }

        /**
         * Yes asks the push service to register with a null argument. Nothing here refreshes the
         * summary, so the new token appears the next time displayPushToken runs, for example when
         * the fragment is created again.
         */
        private void createPushToken() {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm")
                    .setMessage("Create push token?")
                    .setPositiveButton("Yes", (DialogInterface dialogInterface, int i) ->
                            mPushService.registerPushNotification(null))
                    .setNegativeButton("No", null)
                    .setCancelable(true)
                    .create();
            dialog.show();
        }

        /**
         * Yes subscribes to the clear operation with an observer that ignores errors and
         * completion. The summary refresh runs right after subscribing rather than on completion,
         * so it shows whatever getAnonymousMember returns at that moment.
         */
        private void clearAnonymousMember() {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm")
                    .setMessage("Clear anonymous member?")
                    .setPositiveButton("Yes", (DialogInterface dialogInterface, int i) -> {
                        Completable completable = mLoyaltyService.clearAnonymousMember();
                        completable.subscribe(new CallbackCompletableObserver(SettingsFragment::ignoreError, () -> { }));
                        displayAnonymousMemberId();
                    })
                    .setNegativeButton("No", null)
                    .setCancelable(true)
                    .create();
            dialog.show();
        }

        /**
         * On Yes, a new anonymous member is created and logged in. Results may arrive off the main
         * thread, so both callbacks post to the UI thread. Both also check getActivity for null,
         * because the fragment can be detached before the result arrives. Nothing is disposed when
         * the fragment goes away.
         */
        private void createAnonymousMember() {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm")
                    .setMessage("Create anonymous member?")
                    .setPositiveButton("Yes", (DialogInterface dialogInterface, int i) -> {
                        userSessionManager.createNewAnonymousMemberAndLogin().
                                subscribe(new SingleObserver<LoyaltyMember>() {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {

                                    }

                                    @Override
                                    public void onSuccess(LoyaltyMember loyaltyMember) {
                                        Activity activity = getActivity();
                                        if (activity != null) {
                                            activity.runOnUiThread(() -> displayAnonymousMemberId());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        Activity activity = getActivity();
                                        if (activity != null) {
                                            activity.runOnUiThread(() -> Toast.makeText(activity,
                                                    "Could not create anonymous member", Toast.LENGTH_LONG).show());
                                        }
                                    }
                                });
                    })
                    .setNegativeButton("No", null)
                    .setCancelable(true)
                    .create();
            dialog.show();
        }

        /**
         * The listener registration pairs with the unregistration in onPause. Both titles are
         * refreshed on every resume, so a notification change made in system settings (opened from
         * the notification entry) shows up when the user returns.
         */
        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            updateNotificationScreenTitle();
            updateAnalyticsScreenTitle();
        }

        /**
         * Only the notification checkbox key is handled. Other preference changes are ignored here
         * and handled through onPreferenceTreeClick instead.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals(PREF_NOTIFICATION_ENABLED)) {
                notificationsToggled();
            }
        }

        /**
         * The checkbox mirrors the system's notification state rather than the stored value. If
         * the two differ, setChecked persists the new value, which can fire
         * onSharedPreferenceChanged while the listener is registered and re-enter through
         * notificationsToggled. On that second pass the values already match, so nothing is
         * written again.
         */
        private void updateNotificationScreenTitle() {
            PreferenceScreen notificationsSettings = (PreferenceScreen)findPreference(PREF_BUTTON_NOTIFICATIONS);
            if (notificationsSettings != null) {
                notificationsSettings.setTitle(getString(R.string.preferences_notif_notifications_enabled_title));
                CheckBoxPreference notificationPref = (CheckBoxPreference)findPreference(PREF_NOTIFICATION_ENABLED);
                if (notificationPref != null) {
                    notificationPref.setChecked(areNotificationsEnabled(getContext()));
                }
                updateView();
            }
        }

        /**
         * Reads the app-level notification switch from the system through
         * NotificationManagerCompat. It is not a value this app stores.
         */
        public boolean areNotificationsEnabled(Context context) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }

        /**
         * Re-syncs the checkbox with the system state first, then asks the loyalty service for the
         * current member.
         */
        private void notificationsToggled() {
            updateNotificationScreenTitle();
            triggerUpdateRemoteMemberService();
        }

        /**
         * The early return matches the removal done in onCreate under the same flag. The title is
         * only reset when both the analytics screen and its feedback checkbox are present.
         */
        private void updateAnalyticsScreenTitle() {
            if (!mAnalyticsSettings.enableAnalyticsTracking()) {
                return;
            }

            PreferenceScreen analyticsSetting = (PreferenceScreen)findPreference(PREF_BUTTON_ANALYTICS);
            CheckBoxPreference analyticsFeedbackPref = (CheckBoxPreference)findPreference("vista_pref_send_analytics_feedback_enabled");
            if (analyticsSetting != null && analyticsFeedbackPref != null) {
                analyticsSetting.setTitle(getString(R.string.settings_analytics));
                updateView();
            }
        }

        /**
         * Preference titles on the root screen are drawn through its root adapter. Notifying it
         * makes re-titled nested screens redraw. The cast assumes the root adapter is a
         * BaseAdapter.
         */
        private void updateView() {
            BaseAdapter adapter = (BaseAdapter)getPreferenceScreen().getRootAdapter();
            adapter.notifyDataSetChanged();
        }

        /**
         * Unregistering before super.onPause mirrors onResume, so preference writes made while the
         * fragment is paused do not call back into it.
         */
        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();

        }

        /**
         * Nested screens are restyled first and then fall through to the default case, because
         * their keys match no case. Every clickable preference needs a key, since switching on a
         * null string throws NullPointerException. Cases that return true consume the click and
         * skip the superclass handling.
         */
        @Override
        public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
            String key = preference.getKey();
            new StringBuilder("Preference clicked: ").append(key);

            if (preference instanceof PreferenceScreen) {
                setUpNestedScreen((PreferenceScreen) preference);
            }

            switch(preference.getKey()) {
                case PREF_BUTTON_ANONYMOUS_MEMBER:
                    toggleAnonymousMember();
                    return true;
                case PREF_BUTTON_PUSH_TOKEN:
                    togglePushToken();
                    return true;
                case PREF_BUTTON_CUSTOM_HOST:
                    loadSettingsForCustomHost(connectivitySettings);
                    return true;
                case PREF_BUTTON_CONNECT_SECURITY_TOKEN:
                    loadSettingsForConnectSecurityToken(connectivitySettings);
                    return true;
                case PREF_BUTTON_QA_HOST:
                    loadSettingsForQA();
                    return true;
                case PREF_BUTTON_RESET_FEEDBACK_FLAG:
                    resetFeedbackFlags();
                    return true;
                case "vista_pref_send_analytics_feedback_enabled":
                    // By the time the tree click arrives, the checkbox has already toggled itself,
                    // so isChecked is the new value the user chose.
                    toggleAnalyticsSendFeedback(((CheckBoxPreference)preference).isChecked());
                    return true;
                case PREF_CRASH_APP:
                    TestingToolsUtils.INSTANCE.crashAppIntentionally();
                    return true;
                // Tapping the notification checkbox sends the user to the system notification
                // screen instead of trusting the toggle. onResume then resets the checkbox from
                // the real system state.
                case PREF_NOTIFICATION_ENABLED:
                    this.openNotificationSettings(getContext());
                    return true;
                case PREF_BUTTON_CHANGE_PASSWORD:
                    ((SettingsActivity)getActivity()).showFragmentEnableBack(new UpdateMemberPasswordFragment(), UpdateMemberPasswordFragment.Companion.getTAG());
                    return true;
                case PREF_BUTTON_UPDATE_DETAILS:
                    ((SettingsActivity)getActivity()).showFragmentEnableBack(new UpdateMemberDetailsFragment(), UpdateMemberDetailsFragment.Companion.getTAG());
                    return true;
                default:
                    return super.onPreferenceTreeClick(preferenceScreen, preference);
            }
        }

        /**
         * Uses the platform's app notification settings action, with the package-name extra, so
         * the system opens this app's own notification page. It must be given an Activity or
         * another context that can start activities.
         */
        public void openNotificationSettings(Context context) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            context.startActivity(intent);
        }

        /**
         * The edit box is pre-filled with the current host URL. On Set, the text is passed to
         * storeJsonOfHostODataAndCDN without any validation. Cancelling by back or an outside tap
         * leaves everything unchanged.
         */
        private void loadSettingsForCustomHost(ConnectivitySettings settings) {
            final Context context = getActivity();
            final EditText et = new EditText(context);
            et.setText(settings.getHostUrl());

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle("Enter custom host IP/domain");
            dialogBuilder.setView(et);
            dialogBuilder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String domainOrIP = et.getText().toString();
                    storeJsonOfHostODataAndCDN(domainOrIP);
                    mLoyaltyMemberStorage.removeAnonymousLoyaltyMember();
                }
            });
            dialogBuilder.show();
        }

        /**
         * Applies the fixed QA URL immediately, without asking first. The dialog only reports
         * completion, because the preferences already on screen are not reloaded.
         */
        private void loadSettingsForQA() {
            String qaUrl = "http://qa-server.example";

            // Update the cdn, host & odata urls to qa-specific values
            storeJsonOfHostODataAndCDN(qaUrl);

            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Done")
                    .setMessage("Close & reopen settings to see the effect")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .create();
            dialog.show();
        }

        private void storeJsonOfHostODataAndCDN(String host) {
            String hostText = host;
            String oDataText = hostText + "/WSVistaWebClient/OData.svc";
            String cdnText = hostText + "/CDN";

            JsonObject json = new JsonObject();
            json.addProperty("vista_hostUrl", hostText);
            json.addProperty("vista_odataUrl", oDataText);
            json.addProperty("vista_cdnUrl", cdnText);

            settingsRepository.storeJsonSettings(json, false);


            //remove booking data for the stored anonymous and loyalty member IDs
            String anonymousLoyaltyId = mLoyaltyMemberStorage.getStoredAnonymousMemberId();
            String loyaltyMemberId = mLoyaltyMemberStorage.getLoyaltyMemberId();

            // Either id can be null when that kind of member was never stored, so each delete runs
            // only for an id that exists.
            if (anonymousLoyaltyId != null) {
                bookingStorage.deleteMemberBookings(anonymousLoyaltyId);
            }

            if (loyaltyMemberId != null) {
                bookingStorage.deleteMemberBookings(loyaltyMemberId);
            }

            //also remove these loyalty members
            mLoyaltyMemberStorage.removeAnonymousLoyaltyMember();
            mLoyaltyMemberStorage.removeLoyaltyMember();

            //also remove local territory selection
            territorySelectionStorage.clear();

            //clear territories from db on a background scheduler
            CompletableEmpty.INSTANCE.subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
                @Override
                public void onComplete() {
                    // The cast requires the injected territories storage to be
                    // TerritoriesStorageImpl, otherwise it throws ClassCastException. It reaches
                    // the dao's database and prepared clear statement directly.
                    TerritoryDaoImpl territoryDao = ((TerritoriesStorageImpl) territoriesStorage).dao;
                    RoomDatabase database = territoryDao.database;
                    database.assertNotSuspendingTransaction();
                    SharedSQLiteStatement clearStatement = territoryDao.clearStatement;
                    // The statement is acquired once and released in the outer finally, even when
                    // execution throws. setTransactionSuccessful is only reached if the delete
                    // succeeds, so endTransaction commits only then and otherwise rolls the
                    // transaction back.
                    SupportSQLiteStatement statement = clearStatement.acquire();
                    try {
                        database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        clearStatement.release(statement);
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }

        /**
         * Stores the token under "local_connectSecurityToken" exactly as typed, including an empty
         * string. Unlike a host change, it leaves members, bookings and territories untouched.
         */
        private void loadSettingsForConnectSecurityToken(ConnectivitySettings settings) {
            final Context context = getActivity();
            final EditText et = new EditText(context);
            et.setText(settings.getConnectApiToken());

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle("Enter Connect Security Token");
            dialogBuilder.setView(et);
            dialogBuilder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String securityToken = et.getText().toString();


                    JsonObject json = new JsonObject();
                    json.addProperty("local_connectSecurityToken", securityToken);

                    settingsRepository.storeJsonSettings(json, false);
                }
            });
            dialogBuilder.show();
        }

        /**
         * On Yes, both feedback flags are set back to true, so the feedback prompt and its
         * reminder are allowed to appear again.
         */
        private void resetFeedbackFlags() {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Confirm")
                .setMessage("Are you sure you want to erase the feedback flags?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mFeedbackService.setShouldAskForFeedback(true);
                        mFeedbackService.setShouldShowReminder(true);
                    }
                })
                .setNegativeButton("No", null)
                .setCancelable(true)
                .create();
            dialog.show();
        }

        private EditTextPreference getTermsAndConditionsUrlPreference(){
            return (EditTextPreference)this.findPreference("vista_termsAndConditionsUrl");
        }

        /**
         * Rebuilds the dialog of a nested PreferenceScreen: a toolbar with a back arrow above the
         * list, plus a wrapped adapter. The method returns without changes if the screen's dialog
         * or its list view cannot be found.
         */
        public void setUpNestedScreen(PreferenceScreen preferenceScreen) {

            // getDialog returns null when the screen has not opened a dialog, and then nothing is
            // restyled.
            final Dialog dialog = preferenceScreen.getDialog();

            if (dialog == null) {
                return;
            }

            // The platform's list id is looked up inside the dialog. The whole rebuild depends on
            // finding that view.
            final View listView = dialog.findViewById(android.R.id.list);

            if (listView == null) {
                return;
            }

            final Context context = getActivity();

            // Resolve the primary text color attribute
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.textPrimaryColor, typedValue, true);

            ViewGroup parent = (ViewGroup) listView.getParent();

            // detach the list view so it can be placed below our own toolbar layout
            parent.removeView(listView);

            // inflate our toolbar layout and place it above the list view
            LayoutInflater inflater = LayoutInflater.from(context);
            // The parent is passed only so the inflated root gets matching layout params.
            // attachToRoot false keeps the toolbar out of the parent, because it goes into the
            // coordinator instead.
            View settingsToolbarLayout = inflater.inflate(R.layout.toolbar_layout, parent, false);

            // add coordinator layout holding the toolbar and the list view
            ViewGroup coordinatorLayout = new CoordinatorLayout(context);
            ViewCompat.setFitsSystemWindows(coordinatorLayout, true);

            coordinatorLayout.addView(settingsToolbarLayout);

            CoordinatorLayout.LayoutParams coordinatorLayoutParams =
                    new CoordinatorLayout.LayoutParams(
                            CoordinatorLayout.LayoutParams.MATCH_PARENT,
                            CoordinatorLayout.LayoutParams.MATCH_PARENT);

            // The scrolling-view behavior lays the list out relative to an AppBarLayout in the
            // same coordinator, so it sits below the app bar.
            coordinatorLayoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());

            coordinatorLayout.addView(listView, coordinatorLayoutParams);
            // The coordinator takes the old position of the list inside the dialog's parent view.
            parent.addView(coordinatorLayout);

            //Create drawable icon for the toolbar
            Drawable closedDrawable = DrawableCompat.wrap(ContextCompat
                    .getDrawable(context, R.drawable.ic_arrow_back_black_24dp).mutate());

            DrawableCompat.setTint(closedDrawable, ContextCompat
                    .getColor(context, R.color.accent_inverse));

            Toolbar toolbar = (Toolbar) settingsToolbarLayout.findViewById(R.id.toolbar);
            toolbar.setTitle(preferenceScreen.getTitle());
            toolbar.setNavigationIcon(closedDrawable);
            // The arrow dismisses only this nested dialog, returning to the screen it was opened
            // from.
            toolbar.setNavigationOnClickListener(v -> dialog.dismiss());
            toolbar.setNavigationContentDescription("Navigate up");


            //Wrap the list adapter in a PreferenceFilterableAdapter
            AbsListView filterableListView = (AbsListView) listView;

            // The original item click listener is captured before the adapter is replaced and
            // handed to the wrapper. The wrapper is then installed as the click listener, so
            // clicks still reach the preference handling through it.
            AdapterView.OnItemClickListener listener = filterableListView.getOnItemClickListener();
            PreferenceFilterableAdapter preferenceFilterableAdapter =
                    new PreferenceFilterableAdapter(filterableListView.getAdapter(), listener);

            filterableListView.setAdapter(preferenceFilterableAdapter);
            filterableListView.setOnItemClickListener(preferenceFilterableAdapter);


            // getKey must be non-null for nested screens, or equals throws. Only the UAT screen
            // gets a search action, and its query text changes go to the wrapping adapter.
            if (preferenceScreen.getKey().equals("vista_preferences_button_open_uat_settings")) {
                toolbar.inflateMenu(R.menu.search);

                Menu menu = toolbar.getMenu();
                MenuItem item = menu.findItem(R.id.action_search);
                // Assumes the search menu's action_search item is backed by the appcompat
                // SearchView, because of the cast.
                SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
                searchView.setOnQueryTextListener(preferenceFilterableAdapter);
            }
        }

        /**
         * Passes the new checkbox state to the opt-in service, then refreshes the analytics title.
         */
        private void toggleAnalyticsSendFeedback(boolean isChecked) {
            analyticsOptInService.allowToSendAnalytics(isChecked);
            updateAnalyticsScreenTitle();
        }

        /**
         * A null or empty registration id leads to the create dialog. Any other value leads to the
         * clear dialog, where displayPushToken can safely call isEmpty.
         */
        private void togglePushToken() {
            if (mPushService.getRegistrationId() == null || mPushService.getRegistrationId().isEmpty()) {
                createPushToken();
            } else {
                clearPushToken();
            }
        }

        /**
         * The choice between creating and clearing depends only on whether the loyalty service
         * currently returns an anonymous member.
         */
        private void toggleAnonymousMember() {
            if (mLoyaltyService.getAnonymousMember() == null) {
                createAnonymousMember();
            } else {
                clearAnonymousMember();
            }
        }

    }

    /**
     * Walks every support fragment in the manager's list order, not only the top one. The first
     * VistaContentFragment whose onBackPressed returns true consumes the back press.
     */
    private boolean isTopFragmentBackHandled() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragmentList) {
            if (fragment instanceof VistaContentFragment && ((VistaContentFragment)fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toolbar navigation goes through onBackPressed, so the arrow follows the same fragment
     * handling as the system back button.
     */
    private void navigateBack(View v) {
        onBackPressed();
    }

    /**
     * Uses the platform fragment manager, because SettingsFragment is an android.app.Fragment.
     * replace swaps out whatever platform fragment is already in the container, and commit is
     * asynchronous. No back-stack entry is added.
     */
    private void showSettingsFragment() {
        FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
        android.app.Fragment settingsFragment = new SettingsFragment();
        fragTransaction.replace(R.id.content, settingsFragment);
        fragTransaction.commit();
        this.setTitle(R.string.menu_heading_settings);
    }

    /**
     * Counts support VistaContentFragments. If there is at least one, every support fragment is
     * removed, each in its own transaction, and the settings fragment is rebuilt. For example,
     * back from the update-details screen removes it and shows settings again. It returns false
     * when there are none, leaving back to the default handling.
     */
    private boolean tryPopSupportFragmentAndlLoadSettingFragment(){
        FragmentManager fm = getSupportFragmentManager();
        int vistaFragmentsCount = 0;
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof VistaContentFragment) {
                vistaFragmentsCount ++;
            }
        }
        if (vistaFragmentsCount > 0) {
            for (Fragment fragment : fm.getFragments()) {
                fm.beginTransaction().remove(fragment).commit();
            }
            showSettingsFragment();
            return true;
        }

        return false;
    }

    /**
     * Order matters. A content fragment first gets to consume back itself. Then member screens are
     * swapped back to settings. Only on the settings screen itself does the default back handling
     * run.
     */
    @Override
    public void onBackPressed() {
        if(isTopFragmentBackHandled()) {
            return;
        }

        if (!tryPopSupportFragmentAndlLoadSettingFragment()) {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {

        // Injection must come first, because the next two lines read mUiFlowSettings.
        Injection.getInjector().injectMembers(this);

        // Sensor orientation when rotation is enabled, otherwise locked to portrait.
        setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // setTheme has to run before super.onCreate and setContentView for the theme to affect the
        // views that are inflated.
        setTheme(mUiFlowSettings.getThemeId());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Replaces the toolbar's navigation click handling so the arrow calls navigateBack.
        toolbar.setNavigationOnClickListener(this::navigateBack);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because a toolbar was just installed as the support
        // action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Runs on every creation, including recreation after a configuration change. replace keeps
        // a single settings fragment in the container.
        showSettingsFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity outright, skipping the fragment checks in
        // onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((VistaApplication) getApplication()).setSelectedMenuOption(MenuOption.Settings);
    }

    /**
     * Swaps a support fragment into the content container. A back-stack entry is added only when a
     * support fragment with a non-empty tag already occupies the container. When coming from the
     * settings screen, findFragmentById finds nothing, because settings is a platform fragment, so
     * no entry is added and back is handled by tryPopSupportFragmentAndlLoadSettingFragment.
     */
    @Override
    public void showFragmentEnableBack(Fragment fragment, String tag) {
        popSettingsFragment();
        FragmentManager fm = getSupportFragmentManager();
        String previousFragmentName = null;
        Fragment currentFragment = fm.findFragmentById(R.id.content);
        if (currentFragment != null) {
            previousFragmentName = currentFragment.getTag();
        }
        androidx.fragment.app.FragmentTransaction t = fm.beginTransaction().replace(R.id.content, fragment, tag);
        if (!TextUtils.isEmpty(previousFragmentName)) {
            t.addToBackStack(previousFragmentName);
        }
        t.commit();
    }

    /**
     * Pops the platform back stack immediately, for example an entry left by the feature dialog.
     * It then clears the container's views. The settings fragment was committed without a
     * back-stack entry, so its visible list goes away through removeAllViews.
     */
    private void popSettingsFragment() {
        getFragmentManager().popBackStackImmediate();
        ViewGroup content = findViewById(R.id.content);

        if(content != null) {
            content.removeAllViews();
        }
    }
}
