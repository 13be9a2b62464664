package unnamed;

/**
 * The third-party membership a ticket is bought under, identified by the member's card.
 */
public class MemberScheme {
    public String MemberCard;
}
