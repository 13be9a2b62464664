/*
 * Carries user session, cinema and session ids, an int seat data format, and flags for returning
 * the order and including broken, house special, grey and sofa, and companion seats, seat
 * priorities and seat numbers.
 */
package nz.co.garlerex.android.framework.service.requests;

public class GetSessionSeatDataRequest extends ClientRequest {
    public String UserSessionId;
    public String CinemaId;
    public String SessionId;
    public int SeatDataFormat;
    public boolean ReturnOrder;
    public boolean ExcludeAreasWithoutTickets;
    public boolean IncludeBrokenSeats;
    public boolean IncludeHouseSpecialSeats;
    public boolean IncludeGreyAndSofaSeats;
    public boolean IncludeAllSeatPriorities;
    public boolean IncludeSeatNumbers;
    public boolean IncludeCompanionSeats;
    public GetSessionSeatDataRequest() {
    }

    public GetSessionSeatDataRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
