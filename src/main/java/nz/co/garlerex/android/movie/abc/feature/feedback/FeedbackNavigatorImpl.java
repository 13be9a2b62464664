/*
 * Handles navigation for the feedback feature from one Activity. It opens the in-app feedback form
 * or composes an email, opens the store listing, closes the form and plays the success tick
 * animation. The constructor injects the collaborators into fields, so every method relies on that
 * injection having run. Store access goes through getAppStoreIntent, which asks the nested
 * IntentFactory for intents in a fixed order of preference chosen by PlayStoreAccessType.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eftimoff.androipathview.PathView;

import java.util.Map;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.ExternalIntentLauncher;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FeedbackSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.utils.TickAnimationUtils;

import android.text.TextUtils;
import timber.log.Timber;

public class FeedbackNavigatorImpl implements FeedbackNavigator {

    /**
     * Host screen, used as the Context for intents, dialogs and view lookups; it is finished only
     * when it is a FeedbackActivity.
     */
    private final Activity activity;

    @Inject private FeedbackService feedbackService;

    @Inject private FeedbackSettings feedbackSettings;

    @Inject private StringResources stringResources;

    @Inject private UpgradeSettings upgradeSettings;

    public FeedbackNavigatorImpl(final Activity activity) {
        this.activity = activity;
        // Injection runs after the activity is stored; until it returns, the four injected fields
        // are null.
        Injection.getInjector().injectMembers(this);
    }

    /**
     * Formats each entry as a bullet line, e.g. a map of Model=X then Brand=Y gives a line "-
     * Model: X", a line "- Brand: Y", then one blank line. Line order follows the map's iteration
     * order, and an empty map yields a single newline.
     */
    private String buildBody(final Map<String, String> properties) {
        final StringBuilder messageBuilder = new StringBuilder();
        for (final String nextKey : properties.keySet()) {
            messageBuilder.append("- ").append(nextKey).append(": ").append(properties.get(nextKey)).append("\n");
        }
        return messageBuilder.append("\n").toString();
    }

    @Override
    public void dismissFeedbackForm() {
        // Any other host activity is left open, so calling this from elsewhere does nothing.
        if (activity instanceof FeedbackActivity) {
            activity.finish();
        }
    }

    /**
     * Picks the store intent in three steps: the configured store URL if set, then the market: URI
     * if an installed app can resolve it, else the web listing URL, which is returned without a
     * resolution check.
     */
    public Intent getAppStoreIntent() {
        final IntentFactory intentFactory = new IntentFactory(activity.getApplicationContext().getPackageName(),
                                                              upgradeSettings.getAppStoreUrl());
        Intent intent = null;

        // Guards the CONNECT_SETTING branch, which returns null for an empty URL; the null check
        // below covers the same case.
        if (!TextUtils.isEmpty(upgradeSettings.getAppStoreUrl())) {
            intent = intentFactory.getIntent(PlayStoreAccessType.CONNECT_SETTING);

            if (intent != null) {
                Timber.d("Creating intent with settings URL: %s", upgradeSettings.getAppStoreUrl());
                return intent;
            }
        }

        intent = intentFactory.getIntent(PlayStoreAccessType.GOOGLE_PLAY_APP);

        // resolveActivity returns null when no installed activity handles the market: scheme, e.g.
        // on a device without the store app.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            Timber.d("Creating intent with Play Store URI: %s",
                      "market://details?id=" + activity.getApplicationContext().getPackageName());
            return intent;
        }

        Timber.d("No Intent available to handle action.  Defaulting to App Store URL: %s",
                  "http://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName());
        intent = intentFactory.getIntent(PlayStoreAccessType.GOOGLE_PLAY_WEBSITE);

        return intent;
    }

    @Override
    public void giveFeedback() {
        // With FeedbackServiceImpl this flag is only true after getFeedbackAvailability has
        // completed successfully, so before that the email path is taken.
        if (feedbackService.isFeedbackServiceAvailable()) {
            FeedbackActivity.Companion.launchFeedbackActivity(activity);
        }
        else {
            final String toEmailAddress = feedbackSettings.getToEmailAddress();
            // The subject setting is used as a format string, and the app name fills its
            // placeholder.
            final String subject = String.format(feedbackSettings.getFeedbackSubject(),
                                                 stringResources.getString(R.string.app_name));
            final String body = buildBody(feedbackService.createPropertiesMap());
            final boolean isThereAtLeastOneEmailAppInstalled =
                    ExternalIntentLauncher.isThereAtLeastOneEmailAppInstalled(activity.getPackageManager(),
                                                                              toEmailAddress,
                                                                              subject,
                                                                              body);

            // The ask-again flag is cleared only when an email app can take the message; otherwise
            // the user sees the dialog and may be asked again later.
            if (isThereAtLeastOneEmailAppInstalled) {
                // This ensures we don't ask for feedback again (once it's been given)
                feedbackService.setShouldAskForFeedback(false);
                ExternalIntentLauncher.launchEmail(activity, toEmailAddress, subject, body);
            }
            else {
                // The OK button has no listener, so it only closes the dialog.
                new AlertDialog.Builder(activity).setMessage(R.string.no_email_app_installed_or_enabled)
                                                 .setPositiveButton(R.string.general_ok, null)
                                                 .create()
                                                 .show();
            }
        }
    }

    @Override
    public void openAppStore() {
        final Intent intent = getAppStoreIntent();
        // Started for a result with request code 9999, so any onActivityResult handling must match
        // that code.
        activity.startActivityForResult(intent, 9999);
    }

    @Override
    public void showSuccessfulScreen() {
        // Both views must exist in the host activity's layout; a missing path view makes the
        // dimension lookup below throw a NullPointerException.
        final PathView pathView = activity.findViewById(R.id.path_view);
        final TextView textView = activity.findViewById(R.id.textview_feedback_sent);
        // The dimension is truncated to whole pixels and used as both width and height, keeping
        // the tick square.
        final int dimen = (int) pathView.getResources().getDimension(R.dimen.tick_view_size_big);
        TickAnimationUtils.animateView(pathView, textView, dimen, dimen, false);
    }

    /**
     * Builds ACTION_VIEW intents for one package's store listing, with an optional configured URL
     * that takes priority.
     */
    public static class IntentFactory {

        /**
         * The %s placeholder takes the package name.
         */
        public static final String PLAY_STORE_APP_URI_FORMAT_STRING = "market://details?id=%s";

        public static final String PLAY_STORE_URL_FORMAT_STRING = "http://play.google.com/store/apps/details?id=%s";

        private final String packageName;

        private final String appStoreUrl;

        public IntentFactory(@NonNull final String packageName, @Nullable final String appStoreUrl) {
            this.packageName = packageName;
            this.appStoreUrl = appStoreUrl;
        }

        /**
         * Returns null only for CONNECT_SETTING with a null or empty URL; GOOGLE_PLAY_WEBSITE and
         * any other type fall through to the web listing. A null type throws NullPointerException
         * at the switch.
         */
        public Intent getIntent(final PlayStoreAccessType type) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            switch (type) {
                case CONNECT_SETTING:
                    if (!TextUtils.isEmpty(appStoreUrl)) {
                        intent.setData(Uri.parse(appStoreUrl));
                    }
                    else {
                        intent = null;
                    }
                    break;
                case GOOGLE_PLAY_APP:
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    // These flags open the store app in a separate task and document, kept out of
                    // the back-stack history.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    break;
                case GOOGLE_PLAY_WEBSITE:
                default:
                    intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                    break;
            }

            return intent;
        }
    }

    /**
     * Order of preference used by getAppStoreIntent: configured URL, then store app, then website.
     */
    public enum PlayStoreAccessType {
        CONNECT_SETTING,

        GOOGLE_PLAY_APP,

        GOOGLE_PLAY_WEBSITE
    }
}
