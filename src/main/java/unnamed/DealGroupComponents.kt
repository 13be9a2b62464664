/*
 * Holds optional ticket and concession arrays and overrides equals, hashCode and toString so the
 * arrays are compared by their contents.
 */
package unnamed

import java.util.Arrays

data class DealGroupComponents(
    var Tickets: Array<DealGroupTicketComponentEntity>?,
    var Concessions: Array<DealGroupConcessionComponentEntity>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DealGroupComponents

        // contentEquals on nullable arrays counts two nulls as equal.
        if (!Tickets.contentEquals(other.Tickets)) return false
        if (!Concessions.contentEquals(other.Concessions)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array contributes 0, and the factor 31 combines the two hashes.
        var result = Tickets?.contentHashCode() ?: 0
        result = 31 * result + (Concessions?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "DealGroupDealComponentsEntity(Tickets=" + Arrays.toString(Tickets) +
            ", Concessions=" + Arrays.toString(Concessions) + ")"
}
