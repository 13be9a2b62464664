/*
 * Turns a Status into an exception. It returns a ResolvableApiException when the status field c is
 * non-null, and a plain ApiException otherwise.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public class StatusExceptions {
    public static ApiException toApiException(Status status) {
        if (status.c != null) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }
}
