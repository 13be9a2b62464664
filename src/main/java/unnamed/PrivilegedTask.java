/*
 * Privileged action with two behaviours chosen by kind: kind 0 runs Configurator.configure on the
 * target, and any other kind lists the target class's enum-constant fields and makes them
 * accessible. The constructor does not set target, so callers must assign it before run.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class PrivilegedTask implements PrivilegedAction {
    public Serializable target;
    public final int kind;

    public PrivilegedTask(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object run() {
        int kind = this.kind;

        if (kind != 0) {

            Field[] declaredFields = ((Class<?>) this.target).getDeclaredFields();

            ArrayList arrayList = new ArrayList(declaredFields.length);

            for (Field field : declaredFields) {
                if (field.isEnumConstant()) {
                    arrayList.add(field);
                }
            }
            // For an enum with three constants the result holds just those three fields, in
            // getDeclaredFields order.
            final Field[] fieldArr = (Field[]) arrayList.toArray(new Field[0]);
            AccessibleObject.setAccessible(fieldArr, true);
            return fieldArr;
        }
        Configurator.configure((Configurator) this.target);
        return null;
    }
}
