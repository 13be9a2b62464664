/*
 * Declares an acquire call that returns an object and a separate cleanup call with no result.
 */
package unnamed;

public interface ManagedResource {
    Object acquire();

    void cleanup();
}
