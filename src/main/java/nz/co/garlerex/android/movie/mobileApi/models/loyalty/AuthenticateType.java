/*
 * Authentication kinds; Gson reads and writes each one as the capitalised name in its
 * SerializedName annotation.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty;

import com.google.gson.annotations.SerializedName;

public enum AuthenticateType {
	@SerializedName("Anonymous") ANONYMOUS,
	@SerializedName("Password") PASSWORD,
	@SerializedName("External") EXTERNAL,
	@SerializedName("Loyalty") LOYALTY
}
