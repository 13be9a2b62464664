/*
 * Map key pairing a target with an index, matched by the target's reference identity rather than
 * its equals method.
 */
package unnamed;

public final class IdentityIndexKey {
    public final Target target;
    public final int index;

    public IdentityIndexKey(Target target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityIndexKey)) {
            return false;
        }
        IdentityIndexKey other = (IdentityIndexKey) obj;
        if (this.target != other.target || this.index != other.index) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes identity hash and index, e.g. identity hash 2 and index 3 give 2*65535+3 = 131073;
        // overflow simply wraps and stays consistent with equals.
        return (System.identityHashCode(this.target) * 65535) + this.index;
    }
}
