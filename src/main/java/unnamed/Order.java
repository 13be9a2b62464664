package unnamed;

import org.joda.time.DateTime;

import java.util.List;

/**
 * The order as the legacy ticketing service returns it: its sessions with their tickets, its
 * concessions and its totals in cents.
 */
public class Order {
    public String UserSessionId;
    public String CinemaId;
    public int TotalValueCents;
    public int TaxValueCents;
    public int BookingFeeValueCents;
    public int DealDiscountValueCents;
    public int TipValueCents;
    public Session[] Sessions;
    public List<Concession> Concessions;
    public List<OrderDealVoucherV1Entity> OrderDealVouchers;
    public List<SuggestedDealV1> SuggestedDeals;

    /** A session of the order with the tickets held for it. */
    public static class Session {
        public String SessionId;
        public String CinemaId;
        public String FilmTitle;
        public String FilmClassification;
        public DateTime ShowingRealDateTime;
        public String ScreenName;
        public List<OrderTicketV1Entity> Tickets;
    }

    /** A concession line of the order. */
    public static class Concession {
        public String Id;
        public String ItemId;
        public String Description;
        public int Quantity;
        public int PriceCents;
        public int FinalPriceCents;
        public String RecognitionId;
    }
}
