/*
 * Exposes one shared Singleton, created when Holder is first initialized.
 */
package unnamed;

public abstract class Holder {
    public static final Singleton instance = new Singleton();
}
