package unnamed;

/**
 * One selected ticket as the add-tickets request sends it.
 */
public class ConnectTicketType {
    public String TicketTypeCode;
    public int Qty;
    public int PriceInCents;
    public Integer BookingFeeOverride;
    public int OptionalAreaCatSequence;
    public String OptionalAreaCategoryCode;
    public String OptionalBarcode;
    public String OptionalBarcodePin;
    public MemberScheme ThirdPartyMemberScheme;
    public String LoyaltyRecognitionId;
}
