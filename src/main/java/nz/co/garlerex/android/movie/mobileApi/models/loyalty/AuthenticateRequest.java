package nz.co.garlerex.android.movie.mobileApi.models.loyalty;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AuthenticateRequest {

	private final AuthenticateType type;

	protected AuthenticateRequest(AuthenticateType type) {
		this.type = type;
	}

	/**
	 * The DefaultConstructorMarker argument is ignored; only the type is stored.
	 */
	public AuthenticateRequest(AuthenticateType type, DefaultConstructorMarker marker) {
		this(type);
	}

	public final AuthenticateType getType() {
		return type;
	}
}
