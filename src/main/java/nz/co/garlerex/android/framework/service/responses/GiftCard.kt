package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import org.joda.time.DateTime as LocalDate2

data class GiftCard(

		@SerializedName("responseCode")
		val responseCode: ResultCode,

		@SerializedName("cardNumber")
		val number: String?,

		@SerializedName("cardExpiry")
		val expiry: LocalDate2?,

		@SerializedName("balanceInCents")
		val balanceInCents: Long
) : IResponse {
	/**
	 * Exposes responseCode as the IResponse result, so callers can check the outcome generically.
	 */
	override fun getResult() = responseCode
}
