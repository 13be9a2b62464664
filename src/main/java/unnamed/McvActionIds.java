/*
 * Holds two int id constants named for next and previous actions.
 */
package unnamed;

public abstract class McvActionIds {
    public static final int mcv_action_next = 2131231252;

    public static final int mcv_action_previous = 2131231253;
}
