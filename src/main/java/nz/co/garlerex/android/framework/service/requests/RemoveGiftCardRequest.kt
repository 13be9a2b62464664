/*
 * Holds a user session ID and the integer index of a gift card.
 */
package nz.co.garlerex.android.framework.service.requests

data class RemoveGiftCardRequest(
        val userSessionId: String,
        val cardIndex: Int
)
