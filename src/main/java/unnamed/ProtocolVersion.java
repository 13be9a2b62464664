/*
 * Passes the fixed numbers 821, 12 and 32 to VersionBase.
 */
package unnamed;

public final class ProtocolVersion extends VersionBase {
    public ProtocolVersion() {
        super(821, 12, 32);
    }
}
