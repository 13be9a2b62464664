/*
 * Exception that carries a SettingsFetchError describing why a settings fetch failed. The error
 * can be given at construction or set later.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsApiException extends Exception {
	private SettingsFetchError error;

	/**
	 * Leaves error null, so getError returns null until setError is called.
	 */
	public SettingsApiException() {
	}

	public SettingsApiException(SettingsFetchError error) {
		super();
		Intrinsics.checkNotNullParameter(error, "error");
		this.error = error;
	}

	public final SettingsFetchError getError() {
		return this.error;
	}

	public final void setError(SettingsFetchError settingsFetchError) {
		this.error = settingsFetchError;
	}
}
