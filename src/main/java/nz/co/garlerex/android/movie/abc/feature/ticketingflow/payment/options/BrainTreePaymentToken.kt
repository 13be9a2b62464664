/*
 * Carries a payment nonce plus optional customer name, email, member id, custom fields and device
 * data, which Gson reads and writes under the snake_case keys named in each annotation.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import com.google.gson.annotations.SerializedName

data class BrainTreePaymentToken(
    @SerializedName("nonce")
    val nonce: String,
    @SerializedName("customer_first_name")
    val customerFirstName: String?,
    @SerializedName("customer_last_name")
    val customerLastName: String?,
    @SerializedName("customer_email")
    val customerEmail: String?,
    @SerializedName("member_id")
    val memberId: String?,
    @SerializedName("custom_fields")
    val customFields: Map<String, String>?,
    @SerializedName("device_data")
    val deviceData: String?
)
