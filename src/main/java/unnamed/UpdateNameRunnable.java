/*
 * Stores a new name in the provider's NameState and fires onNameChanged when it replaced a
 * different, non-null name.
 */
package unnamed;

public final class UpdateNameRunnable implements Runnable {
    public final NameHolder target;
    public final String name;

    public UpdateNameRunnable(final NameHolder target, final String name) {
        this.target = target;
        this.name = name;
    }

    @Override
    public final void run() {
        final ProviderHolder target = this.target;
        final NameState state = ((StateProvider)target.provider).state();
        final String name = state.name;
        boolean b = false;
        // A null old name never triggers the callback: "a" to "b" notifies, but null to "b" and
        // "b" to "b" do not.
        if (name != null) {
            if (!name.equals(this.name)) {
                b = true;
            }
        }
        state.name = this.name;
        if (b) {
            ((StateProvider)target.provider).state().onNameChanged();
        }
    }
}
