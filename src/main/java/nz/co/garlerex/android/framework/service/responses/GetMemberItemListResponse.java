/*
 * Adds four MemberItem arrays to Response: advance booking, concession, discount and ticket type
 * items.
 */
package nz.co.garlerex.android.framework.service.responses;

import unnamed.MemberItem;

public class GetMemberItemListResponse extends Response {
    public MemberItem[] AdvanceBookingList;
    public MemberItem[] ConcessionList;
    public MemberItem[] DiscountList;
    public MemberItem[] TicketTypeList;
}
