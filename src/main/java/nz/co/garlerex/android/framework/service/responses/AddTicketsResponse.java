/*
 * Adds the extended result code, the order, the seat layout and a SeatsNotAllocated flag to
 * Response.
 */
package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;
import unnamed.Order;

public class AddTicketsResponse extends Response {
    public ExtendedResultCode ExtendedResultCode;
    public Order Order;
    public Theatre SeatLayoutData;
    public boolean SeatsNotAllocated;
}
