package unnamed;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;
import nz.co.garlerex.android.framework.service.responses.Response;

/**
 * The answer to a started external payment: the page to send the member to, and the values a
 * payment app is launched with.
 */
public class StartExternalPaymentResponse extends Response {
    public String RedirectUrl;
    public List<KeyValuePair> ApplicationLaunchData;

    public String getRedirectUrl() {
        return RedirectUrl;
    }
}
