/*
 * Builds an HMAC Volley header from a request's date, request id and body.
 */
package nz.co.garlerex.android.movie.abc.service.restdata.headers;

import com.android.volley.Header;

public interface HmacProvider {
    Header getHmacHeader(String date, String requestId, String requestBody);
}
