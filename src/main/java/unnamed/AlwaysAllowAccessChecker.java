/*
 * An access checker that grants every request: checkAccess ignores both the object and the member
 * and returns true.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class AlwaysAllowAccessChecker extends AccessChecker {
    public AlwaysAllowAccessChecker() {}

    @Override
    public final boolean checkAccess(Object obj, AccessibleObject accessibleObject) {
        return true;
    }

    public AlwaysAllowAccessChecker(int i) {}
}
