/*
 * Supplies two request headers per call: a Date header holding the current time in UTC, formatted
 * in US locale as "EEE, dd MMM yyyy HH:mm:ss GMT", and a RequestId header holding a new random
 * UUID.
 */
package nz.co.garlerex.android.movie.abc.service.restdata.headers;

import com.android.volley.Header;

import java.util.Locale;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class DateAndIdProviderImpl implements DateAndIdProvider {

	@Override
	public Header getDateHeader() {
		String date = DateTimeFormat
				.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZoneUTC()
				.withLocale(Locale.US).print(DateTime.now());

		return new Header("Date", date);
	}

	@Override
	public Header getRequestIdHeader() {
		String uuid = UUID.randomUUID().toString();
		return new Header("RequestId", uuid);
	}
}
