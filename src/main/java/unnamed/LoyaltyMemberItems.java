package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The member's item lists as the member item list response gives them, kept in loyalty storage.
 */
public final class LoyaltyMemberItems {
    public MemberItem[] AdvanceBookingList;
    public MemberItem[] ConcessionList;
    public MemberItem[] DiscountList;
    public MemberItem[] TicketTypeList;
    public String memberId;

    /**
     * Ticket types, then discounts, concessions and advance bookings; a missing list adds nothing.
     */
    public final List<MemberItem> getAll() {
        List<MemberItem> all = new ArrayList<>();
        for (MemberItem[] items : new MemberItem[][]{TicketTypeList, DiscountList, ConcessionList, AdvanceBookingList}) {
            if (items != null) {
                all.addAll(Arrays.asList(items));
            }
        }
        return all;
    }

    /**
     * The items shown as rewards: those with a recognition id and a name that are not renewals.
     */
    public final List<MemberItem> getLoyaltyRewards() {
        List<MemberItem> rewards = new ArrayList<>();
        for (MemberItem item : getAll()) {
            String vistaId = item.getVistaID();
            boolean renewal = vistaId != null && vistaId.toLowerCase().contains("renew");
            if (!renewal && item.getRecognitionID() != null && item.getName() != null) {
                rewards.add(item);
            }
        }
        return rewards;
    }
}
