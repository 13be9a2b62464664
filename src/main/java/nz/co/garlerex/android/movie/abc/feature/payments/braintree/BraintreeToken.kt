package nz.co.garlerex.android.movie.abc.feature.payments.braintree

/**
 * What the drop-in needs to start: its client token, the 3-D Secure version ("2" asks for a
 * 3-D Secure check), whether cards may be entered, and the custom fields to send.
 */
data class BraintreeToken(
    val clientToken: String,
    val threeDSecureVersion: String = "",
    val isCardEnabled: Boolean = true,
    val customerFields: List<BrainTreeCustomerField> = emptyList()
) {
    companion object {
        /**
         * A missing card flag leaves card entry on; a missing token fails the request. Custom
         * fields of unknown types are left out.
         */
        @JvmStatic
        fun fromEntity(entity: BraintreeTokenEntity): BraintreeToken = BraintreeToken(
            entity.token ?: throw IllegalStateException("Payment access token missing"),
            entity.threeDSecureVersion ?: "",
            entity.cardEnabled != false,
            entity.customFields.orEmpty().mapNotNull { BrainTreeCustomerField.from(it) }
        )
    }
}
