/*
 * Abstract subclass of RecordBase that adds no members of its own.
 */
package unnamed;

public abstract class SimpleBase
    extends RecordBase {
}
