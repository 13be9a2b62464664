/*
 * Validates browser-switch requests before launch and rebuilds their outcome afterwards, either
 * from the activity's incoming deep-link intent or from a JSON result saved in shared preferences.
 * verifyRequest throws a BrowserSwitchException carrying a localized message for the first check
 * that fails. parseReturnResult compares the intent's Uri against the stored ReturnRequest.
 * getPersistedResult rebuilds a result from the persisted store. Both results are LogEntryWriter
 * objects built from a status code, the request and an optional Uri.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.BrowserSwitchException;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserSwitchHelper {
    public final ClientConfig returnUrlChecker = new ClientConfig(9);
    public final BrowserSwitchUtils browserSwitchUtil = BrowserSwitchUtils.instance;
    public final ResultHolder2 resultStore = new ResultHolder2();

    /**
     * Checks run in a fixed order and only the first failure is reported: a request code of
     * Integer.MIN_VALUE, then scheme and return URL both missing, then a scheme no activity
     * handles. A request with only a return URL passes with no lookup.
     */
    public final void verifyRequest(FragmentActivity activity, BrowserSwitchParams request) throws BrowserSwitchException {
        String invalidRequestError;
        Context appContext = activity.getApplicationContext();
        String appLinkUri = request.scheme;
        if (request.requestCode == Integer.MIN_VALUE) {
            invalidRequestError = activity.getString(R.string.error_request_code_invalid);
        } else if (appLinkUri == null && request.returnUrl == null) {
            invalidRequestError = activity.getString(R.string.error_app_link_uri_or_return_url_required);
        } else if (appLinkUri != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(appLinkUri);
            sb.append("://");
            String fakeReturnUrl = sb.toString();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(fakeReturnUrl));
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addCategory("android.intent.category.BROWSABLE");
            PackageManager pm = appContext.getPackageManager();
            if (pm.queryIntentActivities(intent, 0).isEmpty()) {
                invalidRequestError = activity.getString(R.string.error_device_not_configured_for_deep_link);
            } else {
                invalidRequestError = null;
            }
        } else {
            invalidRequestError = null;
        }
        if (invalidRequestError != null) {
            throw new BrowserSwitchException(invalidRequestError);
        }
    }

    public final LogEntryWriter parseReturnResult(FragmentActivity activity) {
        Intent intent = activity.getIntent();
        Context appContext = activity.getApplicationContext();
        ReturnRequest request = BrowserSwitchUtils.getReturnRequest(appContext);
        if (request == null || intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        // A Uri matches when its scheme equals the stored scheme ignoring case, or when its scheme
        // and host exactly equal those of the stored URL; a match yields status 1 carrying the
        // Uri.
        if (uri != null
                && ((uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(request.scheme))
                || (request.url != null && uri.getScheme().equals(request.url.getScheme()) && uri.getHost().equals(request.url.getHost())))) {
            return new LogEntryWriter(1, request, uri);
        }
        // No matching deep link: report a fallback result only when the request allows it
        if (request.appLinkFallback) {
            return new LogEntryWriter(2, request, null);
        }
        return null;
    }

    /**
     * Reads the fields status, deepLinkUrl and browserSwitchRequest; a missing field or malformed
     * JSON throws JSONException, which is swallowed so null is returned, as when nothing is
     * stored. The stored entry is not removed.
     */
    public final LogEntryWriter getPersistedResult(Context context) {
        Context context2 = context.getApplicationContext();
        SharedPreferences sharedPref = context2.getApplicationContext().getSharedPreferences("com.braintreepayment.browserswitch.persistentstore", 0);
        String persistedResultJSON = sharedPref.getString("browserSwitch.result", null);
        if (persistedResultJSON != null) {
            try {
                JSONObject json = new JSONObject(persistedResultJSON);
                int status = json.getInt("status");
                String deepLinkUrl = json.getString("deepLinkUrl");
                String returnRequestJSON = json.getString("browserSwitchRequest");
                LogEntryWriter result = new LogEntryWriter(status, ReturnRequest.fromJson(returnRequestJSON), Uri.parse(deepLinkUrl));
                return result;
            } catch (JSONException ignored) {
                ignored.getMessage();
                Arrays.toString(ignored.getStackTrace());
            }
        }
        return null;
    }
}
