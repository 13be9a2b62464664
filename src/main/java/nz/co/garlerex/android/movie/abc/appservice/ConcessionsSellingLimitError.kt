/*
 * Turns an add-concessions API response into a selling-limit error. This happens only when the
 * extended result code is InvalidRequestData and at least one failed concession has a sold-out or
 * time-restricted error code. The sets drop repeated item IDs. In every other case it returns
 * null, and callers can read null as a failure that is not about selling limits.
 */
package nz.co.garlerex.android.movie.abc.appservice

import nz.co.garlerex.android.framework.service.responses.AddConcessionsResponse
import nz.co.garlerex.android.movie.abc.utils.doNothing
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode

data class ConcessionsSellingLimitError(
        val failedItems: ConcessionsFailedItems
) : ConcessionsServiceError() {
    companion object {
        fun fromApiResponse(response: AddConcessionsResponse): ConcessionsSellingLimitError? =
                when (response.ExtendedResultCode) {
                    ExtendedResultCode.InvalidRequestData -> {
                        val soldOutItems = mutableSetOf<String>()
                        val timeRestrictedItems = mutableSetOf<String>()

                        response.failedConcessions.orEmpty().forEach {
                            val itemId = it.itemId
                            val errorCode = it.errorCode
                            // Entries missing an item ID or an error code are skipped, and entries
                            // with any other code are ignored.
                            if (itemId != null && errorCode != null) {
                                when (errorCode.toInt()) {
                                    ConcessionFailedCodes.CONCESSION_SOLD_OUT.rawValue -> soldOutItems += itemId
                                    ConcessionFailedCodes.CONCESSION_TIME_RESTRICTED.rawValue -> timeRestrictedItems += itemId
                                    else -> doNothing()
                                }
                            }
                        }

                        when {
                            // A response whose failures all have unknown codes gives null rather
                            // than an error with two empty sets.
                            soldOutItems.isNotEmpty() || timeRestrictedItems.isNotEmpty() ->
                                ConcessionsSellingLimitError(
                                        ConcessionsFailedItems(soldOutItems, timeRestrictedItems)
                                )
                            else ->
                                null
                        }
                    }
                    else -> null
                }
    }
}
