/*
 * Builds the ticket list's view data: either an error state for a film, or the full list from the
 * picked tickets, ticket types, validation results keyed by string, the cinema and the voucher
 * form.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film

interface TicketListViewDataBuilder {
    fun createErrorViewData(film: Film): TicketListViewData

    fun createTicketViewData(
        selectedTickets: List<Ticket>?,
        ticketTypes: List<NewTicketType>?,
        ticketValidationResult: Map<String, TicketValidationResult>,
        film: Film,
        cinema: Cinema,
        voucherFormData: VoucherFormData
    ): TicketListViewData
}
