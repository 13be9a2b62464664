/*
 * Holds an optional minimum and maximum quantity, and toString prints both, showing null where
 * unset.
 */
package unnamed

data class DealGroupQuantityRange(
    val MinimumRequired: Int?,
    val MaximumAvailable: Int?
    ) {
    override fun toString(): String {
        return "DealGroupQuantityRangeEntity(MinimumRequired=$MinimumRequired, MaximumAvailable=$MaximumAvailable)"
    }
}
