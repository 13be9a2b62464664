/*
 * Pairs a ValueSource with a dirty flag that starts false.
 */
package unnamed;

public class ValueHolder {
    public boolean dirty;
    public final ValueSource source;

    public ValueHolder(ValueSource eValue) {
        this.dirty = false;
        this.source = eValue;
    }
}
