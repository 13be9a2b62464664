package unnamed;

/**
 * A function that maps one input object to one output object.
 */
public interface Transformer {
    Object apply(Object item);
}
