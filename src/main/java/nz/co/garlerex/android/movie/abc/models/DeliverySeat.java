/*
 * Holds a row label and a seat label as public, mutable fields. Equality and hashing are taken
 * from both labels, so two objects for the same seat compare equal.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.Objects;

/**
 * A seat that a delivered concession item goes to, by row and seat label.
 */
public class DeliverySeat {

    public String row;
    public String seat;

    public DeliverySeat() {
    }

    public DeliverySeat(String row, String seat) {
        this.row = row;
        this.seat = seat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeliverySeat)) {
            return false;
        }
        DeliverySeat other = (DeliverySeat) o;
        // Nulls are allowed: two seats with null rows and equal seat labels are equal.
        return Objects.equals(row, other.row) && Objects.equals(seat, other.seat);
    }

    @Override
    public int hashCode() {
        return Objects.hash(row, seat);
    }
}
