/*
 * Holds two int id constants named for deleted and marked-read descriptions.
 */
package unnamed;

public abstract class UaMcDescriptionIds {
    public static final int ua_mc_description_deleted         = 2131755026;
    public static final int ua_mc_description_marked_read     = 2131755027;
}
