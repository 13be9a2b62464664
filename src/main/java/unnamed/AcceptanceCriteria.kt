/*
 * Holds one optional DealGroupQuantityRange, which is null when absent.
 */
package unnamed

data class AcceptanceCriteria(
    val QuantityRange: DealGroupQuantityRange?
)
