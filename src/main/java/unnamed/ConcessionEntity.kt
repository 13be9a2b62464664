package unnamed

/**
 * A concession line of a legacy ticketing package or deal request.
 */
data class ConcessionEntity(
    var Id: String? = null,
    var Description: String? = null,
    var DescriptionAlt: String? = null,
    var Quantity: Int = 0
)
