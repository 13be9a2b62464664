/*
 * Builds a space-separated list of name/version pairs. It starts with a fixed prefix taken from
 * the products given at construction, then adds whatever products the holder holds when describe
 * is called.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ProductTokenSet {
    public final String prefix;
    public final MultiHolder holder;

    public ProductTokenSet(Set<ProductVersion> products, MultiHolder holder) {
        prefix = joinPairs(products);
        this.holder = holder;
    }

    /**
     * Order follows the set's iteration, and an empty set gives "". Example: products (a,1) and
     * (b,2) give "a/1 b/2".
     */
    public static String joinPairs(Set<ProductVersion> keys) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<ProductVersion> it = keys.iterator(); it.hasNext(); ) {
            ProductVersion product = it.next();
            builder.append(product.name).append('/').append(product.version);
            if (it.hasNext()) builder.append(' ');
        }
        return builder.toString();
    }

    public final String describe() {
        MultiHolder holder = this.holder;
        Set<ProductVersion> visible;
        // holder.items must be a HashSet, or the cast throws ClassCastException.
        synchronized ((HashSet) holder.items) {
            visible = Collections.unmodifiableSet((HashSet) holder.items);
        }
        // With no holder items the result is the bare prefix, with no trailing space.
        if (visible.isEmpty()) return prefix;

        Set<ProductVersion> names;
        synchronized ((HashSet) holder.items) {
            names = Collections.unmodifiableSet((HashSet) holder.items);
        }
        return prefix + ' ' + joinPairs(names);
    }
}
