/*
 * Immutable wrapper carrying a single StateProvider reference.
 */
package unnamed;

public final class ScopeHolder {
    public final StateProvider stateProvider;

    public ScopeHolder(StateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }
}
