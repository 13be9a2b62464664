/*
 * Holds nullable arrays of concessions and child tickets, with equality and hashing based on array
 * contents.
 */
package unnamed

data class PackageContentConnectEntity(
    val concessions: Array<ConcessionEntity>?,
    val tickets: Array<ChildTicketConnect>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageContentConnectEntity) return false
        // Arrays are compared by their contents; two null arrays count as equal.
        if (!(concessions contentEquals other.concessions)) return false
        if (!(tickets contentEquals other.tickets)) return false
        return true
    }

    override fun hashCode(): Int {
        // A null array counts as 0, and the two array hashes are combined with the usual
        // multiplier of 31.
        var result = concessions?.contentHashCode() ?: 0
        result = 31 * result + (tickets?.contentHashCode() ?: 0)
        return result
    }
}
