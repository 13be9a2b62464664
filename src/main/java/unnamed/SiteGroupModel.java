package unnamed;

/**
 * A site group as the OData SiteGroups set gives it, with its cinemas expanded to their ids.
 */
public class SiteGroupModel {
    public String ID;
    public String Name;
    public CinemaRefModel[] Cinemas;

    public static class CinemaRefModel {
        public String ID;
    }
}
