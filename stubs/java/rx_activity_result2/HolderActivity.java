/*
 * Stand-in for HolderActivity of the RxActivityResult library (rx_activity_result2), which no
 * registry serves. Started with a Request set beforehand, it starts the request's intent for a
 * result, finishes when the result comes back and hands the result to the request's OnResult.
 * It has to be declared in the app's manifest.
 */
package rx_activity_result2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

public class HolderActivity extends Activity {

    private static final int REQUEST_CODE = 0;

    private static Request request;

    private OnResult onResult;

    /** The request that the next HolderActivity started will run. */
    public static void setRequest(Request request) {
        HolderActivity.request = request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (request == null) {
            finish();
            return;
        }
        onResult = request.onResult();
        if (savedInstanceState != null) {
            // Recreated while the started activity is still open: its result comes back here.
            return;
        }
        try {
            startActivityForResult(request.intent(), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            if (onResult != null) {
                onResult.error(e);
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
        if (onResult != null) {
            onResult.response(requestCode, resultCode, data);
        }
    }
}
