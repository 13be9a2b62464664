/*
 * Two flow kinds, each paired with a fixed lowercase string that getRawValue returns.
 */
package unnamed;

public enum FlowType {

    ContextChoose("context_choose"),
    JoinTournament("join_tournament");

    private final String rawValue;

    FlowType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return rawValue;
    }
}
