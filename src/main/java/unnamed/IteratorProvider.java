/*
 * Declares twelve distinct instances of a class with no fields or methods of its own. Because they
 * are otherwise identical, code can tell them apart only by reference, for example with ==.
 */
package unnamed;

public final class IteratorProvider implements Callback2 {
    /**
     * All twelve are created eagerly when the class is first initialised.
     */
    public static final IteratorProvider INSTANCE_A = new IteratorProvider();
    public static final IteratorProvider INSTANCE_B = new IteratorProvider();
    public static final IteratorProvider INSTANCE_C = new IteratorProvider();
    public static final IteratorProvider INSTANCE_D = new IteratorProvider();
    public static final IteratorProvider INSTANCE_E = new IteratorProvider();
    public static final IteratorProvider INSTANCE_F = new IteratorProvider();
    public static final IteratorProvider INSTANCE_G = new IteratorProvider();
    public static final IteratorProvider INSTANCE_H = new IteratorProvider();
    public static final IteratorProvider INSTANCE_I = new IteratorProvider();
    public static final IteratorProvider INSTANCE_J = new IteratorProvider();
    public static final IteratorProvider INSTANCE_K = new IteratorProvider();
    public static final IteratorProvider INSTANCE_L = new IteratorProvider();
}
