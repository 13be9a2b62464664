/*
 * Opens the add-card dialog for a third-party member ticket.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

interface ThirdPartySavedCardDialogListener {
    fun openThirdPartyAddCardDialog(ticketName: String, ticketTypeCode: String, loyaltyRecognitionId: String?)
}
