/*
 * Holds a heading text and a sort order for list section headings, ordered first by number and
 * then by text.
 */
package nz.co.garlerex.android.movie.abc.models;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A heading row between groups of list items. Headings sort by their order, then by text.
 */
public class ListSubHeader implements Comparable<ListSubHeader> {

    private final String headerText;
    private final int order;

    public ListSubHeader(String headerText, int order) {
        this.headerText = headerText;
        this.order = order;
    }

    public String getHeaderText() {
        return headerText;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public int compareTo(@NonNull ListSubHeader another) {
        // Order decides first: order 1 "Zoo" sorts before order 2 "Art".
        int byOrder = Integer.compare(order, another.order);
        if (byOrder != 0) {
            return byOrder;
        }
        // When the orders are equal, a null text counts as empty and so sorts before any text.
        String text = headerText != null ? headerText : "";
        String otherText = another.headerText != null ? another.headerText : "";
        return text.compareTo(otherText);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass, so an instance of a subclass never equals a plain ListSubHeader.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListSubHeader other = (ListSubHeader) o;
        return order == other.order && Objects.equals(headerText, other.headerText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(headerText, order);
    }
}
