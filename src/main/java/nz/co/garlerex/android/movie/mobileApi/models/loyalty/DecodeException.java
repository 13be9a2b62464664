package nz.co.garlerex.android.movie.mobileApi.models.loyalty;

import unnamed.Checks;

/**
 * Extends Throwable directly, not Exception; the message must not be null.
 */
public final class DecodeException extends Throwable {

	public DecodeException(String message) {
		super(message);
		Checks.checkParameterNotNull(message, "message");
	}
}
