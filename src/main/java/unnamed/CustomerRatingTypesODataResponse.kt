/*
 * Wraps a response whose value field lists customer rating type models.
 */
package unnamed

public data class CustomerRatingTypesODataResponse(
    val value: List<CustomerRatingTypeModel>
)
