/*
 * Three boolean checks that an implementation answers about a single Disposable.
 */
package unnamed;

public interface FnPredicate {
    boolean isAllowed(Disposable disposable);

    boolean matches(Disposable disposable);

    boolean isPending(Disposable disposable);
}
