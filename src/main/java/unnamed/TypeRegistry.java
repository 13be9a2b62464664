/*
 * Lists, under the object's lock, the registered types that can handle a target class. If
 * superClass is assignable from target, superClass alone is returned. Otherwise each sw5 pair
 * whose a is assignable from target adds its b when b is a subtype of superClass. Results keep
 * registration order and skip duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class TypeRegistry {
    public final ArrayList pairs = new ArrayList();
    public final synchronized ArrayList getHandlerTypes(Class target, Class superClass) {
        ArrayList classes = new ArrayList();

        if(superClass.isAssignableFrom(target)) {
            classes.add(superClass);
            return classes;
        }
        Iterator iterator = this.pairs.iterator();
        while(iterator.hasNext()) {
            sw5 tuple = (sw5)iterator.next();
            boolean matches = tuple.a.isAssignableFrom(target);
            if (matches) {
                matches = superClass.isAssignableFrom(tuple.b);
                if (matches && !classes.contains(tuple.b)) {
                    classes.add(tuple.b);
                }
            }
        }
        return classes;
    }
}
