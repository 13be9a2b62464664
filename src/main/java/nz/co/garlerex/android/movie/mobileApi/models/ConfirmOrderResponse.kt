/*
 * Carries what a confirmed order returns: the loyalty member, any pass attachments and the
 * booking. The hand-written equals, hashCode and toString treat the attachment array by its
 * content rather than its identity.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberV2Entity

/**
 * Represents a response to an order confirmation.
 * @property loyaltyMember details of the loyalty member account
 * @property passCollection Collection of passCards
 */
data class ConfirmOrderResponse(
    val loyaltyMember: LoyaltyMemberV2Entity?,
    val passCollection: Array<AttachmentEntity>?,
    val booking: BookingEntity? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmOrderResponse) return false

        if (loyaltyMember != other.loyaltyMember) return false
        // Two null pass arrays count as equal here, but a null array and an empty array do not.
        if (!passCollection.contentEquals(other.passCollection)) return false
        if (booking != other.booking) return false

        return true
    }

    override fun hashCode(): Int {
        var result = loyaltyMember?.hashCode() ?: 0
        // Each field is folded in with the usual multiplier of 31, and null fields add 0.
        result = 31 * result + (passCollection?.contentHashCode() ?: 0)
        result = 31 * result + (booking?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConfirmOrderResponse(" +
            "loyaltyMember=$loyaltyMember, " +
            "passCollection=${passCollection?.contentToString()}, " +
            "booking=$booking)"
    }
}
