/*
 * A value holder for one ItemSize. Equality, hashing and text all come only from that size.
 */
package unnamed;

public final class ItemProperties {

    public final ItemSize size;

    public ItemProperties(ItemSize itemSize) {
        this.size = itemSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemProperties)) {
            return false;
        }
        ItemProperties itemProperties = (ItemProperties) obj;
        // Two holders are equal exactly when Checks.areEqual holds for their sizes.
        if (!Checks.areEqual(this.size, itemProperties.size)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ItemSize itemSize = this.size;
        // A null size hashes to 0 instead of throwing.
        if (itemSize == null) {
            return 0;
        }
        return itemSize.hashCode();
    }

    @Override
    public final String toString() {
        // For example, a null size prints as "ItemProperties(size=null)".
        return "ItemProperties(size=" + this.size + ")";
    }
}
