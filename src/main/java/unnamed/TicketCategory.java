/*
 * The four ticket categories: standard, voucher, third-party member tickets and subscription.
 */
package unnamed;

public enum TicketCategory {
    STANDARD,
    VOUCHER,
    THIRD_PARTY_MEMBER_TICKETS,
    SUBSCRIPTION
}
