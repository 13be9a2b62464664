/*
 * String helpers that lowercase the first letter of a name and join symbol names with dots or
 * slashes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TypeNames {
    public static String decapitalize(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        // Two leading capitals leave the string unchanged, so "URL" stays "URL" while "Foo"
        // becomes "foo"; null and empty strings are returned as they are.
        if (s.length() > 1 && Character.isUpperCase(s.charAt(1)) && Character.isUpperCase(s.charAt(0))) {
            return s;
        }
        final char[] charArray = s.toCharArray();
        charArray[0] = Character.toLowerCase(charArray[0]);
        s = String.valueOf(charArray);
        return s;
    }

    public static String joinPackageNames(final List list) {
        final StringBuilder sb = new StringBuilder();
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            sb.append(((NamedSymbol) iterator.next()).name);
            // A dot follows every name, the last one included, so names a and b give "a.b." and an
            // empty list gives an empty string.
            sb.append('.');
        }
        return sb.toString();
    }

    public static String joinPath(final ArrayList list) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); ++i) {
            final Symbol element = (Symbol) list.get(i);
            // The separator goes only between elements, so a and b give "a/b"; each raw name first
            // passes through Names.normalize.
            if (i > 0) {
                sb.append("/");
            }
            sb.append(Names.normalize(((NamedSymbol) element).rawName));
        }
        return sb.toString();
    }

    public static String joinDotted(final ArrayList list) {
        final StringBuilder sb = new StringBuilder();
        final Iterator iterator = list.iterator();
        String s = "";
        while (iterator.hasNext()) {
            final Symbol element = (Symbol) iterator.next();
            // On the first pass s is empty, so nothing is prepended and the element goes in
            // through its toString form; from then on s is the dot, which both separates the
            // entries and switches them to their name field.
            sb.append(s);
            // The first element is appended as is, the following ones by name.
            Object o = element;
            if (!s.equals("")) {
                o = ((NamedSymbol) element).name;
            }
            sb.append(o);
            s = ".";
        }
        return sb.toString();
    }
}
