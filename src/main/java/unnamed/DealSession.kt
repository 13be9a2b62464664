/*
 * A session of a deal, known only by its Id, which may be null.
 */
package unnamed

data class DealSession(
    val Id: String?
)
