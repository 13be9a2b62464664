/*
 * Gift card lookup result read by Gson; the cardNumber and cardExpiry JSON keys differ from their
 * property names.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import org.joda.time.DateTime

data class GiftCard(

		@SerializedName("responseCode")
		val responseCode: ResultCode,

		@SerializedName("cardNumber")
		val number: String?,

		@SerializedName("cardExpiry")
		val expiry: DateTime?,

		@SerializedName("balanceInCents")
		val balanceInCents: Long
) : IResponse {
	/**
	 * Satisfies IResponse by returning responseCode unchanged.
	 */
	override fun getResult() = responseCode
}
