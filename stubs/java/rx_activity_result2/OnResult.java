/*
 * Stand-in for OnResult of the RxActivityResult library (rx_activity_result2), which no registry
 * serves: receives the outcome of a Request.
 */
package rx_activity_result2;

import android.content.Intent;

public interface OnResult {

    void response(int requestCode, int resultCode, Intent data);

    void error(Throwable throwable);
}
