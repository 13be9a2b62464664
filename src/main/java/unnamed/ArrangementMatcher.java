/*
 * Decides whether two distinguished names hold the same components in any order. Each component of
 * the first name must pair with a distinct component of the second, tested with
 * NameUtils.componentsEqual. A matched slot in the second name's component array is set to null so
 * it cannot pair twice. The search runs from the back of the second array when the two leading
 * components' first values have different attribute types.
 */
package unnamed;

public abstract class ArrangementMatcher implements NameStyle {
    public final boolean matches(DistinguishedName name, DistinguishedName otherName) {
        NameComponent[] components = name.getComponents();
        NameComponent[] otherComponents = otherName.getComponents();
        // Unequal counts can never pair one-to-one, so they fail before any comparison.
        if (components.length != otherComponents.length) {
            return false;
        }
        if (components.length == 0) {
            return true;
        }
        // Search backwards when the leading components have different attribute types.
        boolean reverse = false;
        NameComponent first = components[0];
        // A leading component with no values gives null here, which keeps the search running
        // forwards.
        TypedValue firstValue = first.values.size() == 0 ? null : TypedValue.getInstance(first.values.getObjectAt(0));
        if (firstValue != null) {
            NameComponent otherFirst = otherComponents[0];
            TypedValue otherFirstValue = otherFirst.values.size() == 0 ? null : TypedValue.getInstance(otherFirst.values.getObjectAt(0));
            if (otherFirstValue != null) {
                ObjectIdentifier type = firstValue.type;
                ObjectIdentifier otherType = otherFirstValue.type;
                // Identity is checked first, so the same ObjectIdentifier instance skips isEqual.
                // Example: [A, B] against [B, A], with A and B of different types, sets reverse; A
                // pairs with the last slot and B with the first, so the names match.
                reverse = type != otherType && !type.isEqual((AsnPrimitive) otherType);
            }
        }
        for (int i = 0; i != components.length; i++) {
            NameComponent component = components[i];
            if (reverse) {
                int length = otherComponents.length - 1;
                while (true) {
                    if (length < 0) {
                        // No unused slot matched this component, so the names differ.
                        return false;
                    }
                    if (otherComponents[length] != null && NameUtils.componentsEqual(component, otherComponents[length])) {
                        otherComponents[length] = null;
                        break;
                    }
                    length--;
                }
            } else {
                int index = 0;
                while (true) {
                    if (index == otherComponents.length) {
                        return false;
                    }
                    if (otherComponents[index] != null && NameUtils.componentsEqual(component, otherComponents[index])) {
                        // Consuming the slot stops a duplicate from matching one entry twice: [A,
                        // A] against [A, B] pairs the first A, then fails on the second.
                        otherComponents[index] = null;
                        break;
                    }
                    index++;
                }
            }
        }
        return true;
    }
}
