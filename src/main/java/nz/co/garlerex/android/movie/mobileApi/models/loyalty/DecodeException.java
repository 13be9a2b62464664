/*
 * Throwable that carries a message; a null message is rejected after the superclass constructor
 * has already run.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty;

import kotlin.jvm.internal.Intrinsics;

public final class DecodeException extends Throwable {

	public DecodeException(String message) {
		super(message);
		Intrinsics.checkNotNullParameter(message, "message");
	}
}
