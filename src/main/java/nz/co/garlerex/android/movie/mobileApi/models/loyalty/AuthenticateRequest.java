package nz.co.garlerex.android.movie.mobileApi.models.loyalty;

import unnamed.ConfigHolder3;

public abstract class AuthenticateRequest {

	private final AuthenticateType type;

	private AuthenticateRequest(AuthenticateType type) {
		this.type = type;
	}

	/**
	 * The ConfigHolder3 argument is ignored; only the type is stored.
	 */
	public AuthenticateRequest(AuthenticateType type, ConfigHolder3 marker) {
		this(type);
	}

	public final AuthenticateType getType() {
		return type;
	}
}
