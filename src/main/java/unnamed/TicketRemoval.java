/*
 * A session id with arrays of ticket and package ticket ids.
 */
package unnamed;

public class TicketRemoval {
    public String SessionId;
    public String[] Tickets;
    public String[] PackageTicketIds;
}
