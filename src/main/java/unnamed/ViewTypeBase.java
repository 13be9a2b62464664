/*
 * Base adapter item whose subclasses all report the fixed view type 9.
 */
package unnamed;

public abstract class ViewTypeBase extends AdapterItem {

    @Override
    public final int getType() {
        return 9;
    }
}
