/*
 * Produces the Hmac request header. The Base64 key from APIHashingKeyStore is decoded, and
 * HMAC-SHA256 is computed over requestId, date, the connect API token and the request body joined
 * by colons. The result is Base64-encoded and trimmed.
 */
package nz.co.garlerex.android.movie.abc.service.restdata.headers;

import android.util.Base64;

import com.android.volley.Header;
import com.google.inject.Inject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import nz.co.garlerex.android.movie.abc.dataprovider.data.APIHashingKeyStore;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

public final class HmacProviderImpl implements HmacProvider {

	private final ConnectivitySettings connectivitySettings;
	private final APIHashingKeyStore hmacKeyProvider;
	private final String hmacHeader;

	@Inject
	public HmacProviderImpl(ConnectivitySettings connectivitySettings,
	                        APIHashingKeyStore hmacKeyProvider) {
		this.connectivitySettings = connectivitySettings;
		this.hmacKeyProvider = hmacKeyProvider;
		hmacHeader = "Hmac";
	}

	private byte[] calcHmac(byte[] byteData, byte[] hmacKey) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(hmacKey, "HmacSHA256");
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(secretKeySpec);
			return mac.doFinal(byteData);
		} catch (Throwable throwable) {
			// Checked exceptions from Mac, such as an unknown algorithm or an invalid key, leave
			// this method unchanged and undeclared; the throw keyword only tells the compiler the
			// method ends here.
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public Header getHmacHeader(String date, String requestId, String requestBody) {
		String hmackKey = hmacKeyProvider.getHmacKey();
		String hmacSig;
		if (hmackKey != null) {
			byte[] keyBytes = Base64.decode(hmackKey.getBytes(Charsets.UTF_8), Base64.DEFAULT);
			// Field order and the ':' separators define the signed text, so changing either
			// changes every signature.
			byte[] byteData = (requestId + ':' + date +
					':' + connectivitySettings.getConnectApiToken() + ':' + requestBody).getBytes(Charsets.UTF_8);
			// Base64.DEFAULT appends a trailing newline to its output, which the trim in the
			// return statement removes.
			hmacSig = Base64.encodeToString(calcHmac(byteData, keyBytes), Base64.DEFAULT);
		} else {
			hmacSig = null;
		}
		// Without a key the header carries the text "null"
		return new Header(hmacHeader, StringsKt.trim(String.valueOf(hmacSig)).toString());
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
