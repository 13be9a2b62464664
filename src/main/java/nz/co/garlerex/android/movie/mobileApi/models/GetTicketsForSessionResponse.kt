/*
 * Carries a session's ticket types or an error description, alongside a result code.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class GetTicketsForSessionResponse(
        val responseCode: ExtendedResultCode,
        var tickets: List<TicketTypeMobileApiEntity>? = null,
        var errorDescription: String? = null
)
