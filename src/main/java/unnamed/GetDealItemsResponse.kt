/*
 * Response subclass that carries a deal definition id and its array of deal groups. Equality,
 * hashing and text output treat DealGroups by element content rather than array identity, and they
 * fold in the Response superclass's own equals and hashCode.
 */
package unnamed

import nz.co.garlerex.android.framework.service.responses.Response

data class GetDealItemsResponse(
    var DealDefinitionId: String?,
    var DealGroups: Array<DealGroupEntity>?
): Response() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Objects whose inherited Response state differs are unequal even when both fields here
        // match.
        if (!super.equals(other)) return false
        val ce = other as GetDealItemsResponse
        if (DealDefinitionId != ce.DealDefinitionId) return false
        if (!DealGroups.contentEquals(ce.DealGroups)) return false
        return true
    }
    override fun hashCode(): Int {
        // Seeding with super.hashCode keeps the hash consistent with the equals check that also
        // consults the superclass.
        var r = super.hashCode()
        r = r * 31 + (DealDefinitionId?.hashCode() ?: 0)
        r = r * 31 + (DealGroups?.contentHashCode() ?: 0)
        return r
    }
    override fun toString(): String {
        val s1 = DealGroups.contentToString()
        val sb = StringBuilder()
        sb.append("GetDealItemsResponse(DealDefinitionId=")
        sb.append(DealDefinitionId)
        sb.append(", DealGroups=")
        sb.append(s1)
        sb.append(")")
        return sb.toString()
    }
}
