package unnamed;

/**
 * A loyalty club of the OData Clubs set, which a new member joins.
 */
public class ClubModel {
    public String ID;
    public String Name;
}
