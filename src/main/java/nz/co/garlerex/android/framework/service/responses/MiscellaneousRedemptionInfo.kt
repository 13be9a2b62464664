/*
 * Pairs an available count with an optional VoucherDeal array; equals and hashCode are overridden
 * so that equal deals in the same order match and hash alike.
 */
package nz.co.garlerex.android.framework.service.responses

data class MiscellaneousRedemptionInfo(
        val available : Int,
        val deals : Array<VoucherDeal>?
) {
        // Deals are compared by content rather than by array identity
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as MiscellaneousRedemptionInfo

                if (available != other.available) return false
                // A null array never matches a non-null one, but two null arrays do match.
                if (deals != null) {
                        if (other.deals == null) return false
                        if (!deals.contentEquals(other.deals)) return false
                } else if (other.deals != null) return false

                return true
        }

        override fun hashCode(): Int {
                var result = available
                // A null array adds 0, so available 2 with null deals hashes to 62.
                result = 31 * result + (deals?.contentHashCode() ?: 0)
                return result
        }
}
