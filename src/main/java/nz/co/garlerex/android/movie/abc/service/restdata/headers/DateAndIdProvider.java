/*
 * Supplies a date header and a request-id header as Volley Header objects.
 */
package nz.co.garlerex.android.movie.abc.service.restdata.headers;

import com.android.volley.Header;

public interface DateAndIdProvider {
    Header getDateHeader();

    Header getRequestIdHeader();
}
