/*
 * Gson-mapped gift card entry keyed by capitalised JSON names: an index, a masked number and an
 * amount in cents.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName

data class GiftCardV2(

		@SerializedName("CardIndex")
		val cardIndex: Int,

		@SerializedName("CardNumberMasked")
		val cardNumberMasked: String,

		@SerializedName("AmountInCents")
		val amountInCents: Long
)
