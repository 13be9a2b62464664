/*
 * Response2 subclass that forwards its flag to the parent and keeps one SourceElement as a public
 * final field.
 */
package unnamed;

public class ConfiguredWrapper extends Response2 {
    public final SourceElement source;

    public ConfiguredWrapper(boolean flag, SourceElement source) {
        super(flag);
        this.source = source;
    }
}
