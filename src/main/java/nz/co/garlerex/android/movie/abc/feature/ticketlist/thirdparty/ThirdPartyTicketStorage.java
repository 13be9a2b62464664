package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty;

/**
 * The card numbers remembered for each third-party membership.
 */
public interface ThirdPartyTicketStorage {
    void clear();

    String[] retrieve(String thirdPartyMembershipName);

    void store(String thirdPartyMembershipName, String[] cardNumbers);
}
