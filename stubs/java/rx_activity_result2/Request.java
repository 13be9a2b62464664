/*
 * Stand-in for Request of the RxActivityResult library (rx_activity_result2), which no registry
 * serves: the intent to start for a result, and who receives the result.
 */
package rx_activity_result2;

import android.content.Intent;

public class Request {

    private final Intent intent;
    private OnResult onResult;

    public Request(Intent intent) {
        this.intent = intent;
    }

    public void setOnResult(OnResult onResult) {
        this.onResult = onResult;
    }

    public Intent intent() {
        return intent;
    }

    public OnResult onResult() {
        return onResult;
    }
}
