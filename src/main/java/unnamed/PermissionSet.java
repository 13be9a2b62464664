package unnamed;

import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

/**
 * A custom Java Security Permission that stores a set of permission
 * names in a single Permission object.
 */
@SuppressWarnings("serial")
public final class PermissionSet extends Permission {
    private final Set<String> names = new HashSet<String>() ;

    public PermissionSet(String t) {
        super(t);
        names.add(t);
    }

    @Override
    public String getActions() {
        return names.toString();
    }

    @Override
    public boolean implies(Permission p) {
        if (p instanceof PermissionSet) {
            PermissionSet ps = (PermissionSet)p;
            if (this.getName().equals(ps.getName())) {
                return true;
            }
            // permission is implied if it is entirely contained beneath this one
            if (names.containsAll(ps.names)) {
                return true;
            }
        } 
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PermissionSet) {
            PermissionSet ps = (PermissionSet)obj;
            if (names.equals(ps.names)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return names.hashCode();
    }
}
