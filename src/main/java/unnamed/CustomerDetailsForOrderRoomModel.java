/*
 * Holds one stored set of customer details and compares by value. equals and hashCode use all five
 * fields, roomId included. Two rows with the same details but different roomId values are
 * therefore unequal. A row with a null roomId equals only other rows with a null roomId and the
 * same details.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A row of customerDetailsForOrder: the details entered for the last order.
 */
public final class CustomerDetailsForOrderRoomModel {
    public final String firstName;
    public final String lastName;
    public final String email;
    public final String phoneNumber;
    public final Integer roomId;

    public CustomerDetailsForOrderRoomModel(String firstName, String lastName, String email, String phoneNumber, Integer roomId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.roomId = roomId;
    }

    /**
     * Bit 16 of mask leaves roomId unset, so Room assigns it on insert.
     */
    public CustomerDetailsForOrderRoomModel(String firstName, String lastName, String email, String phoneNumber, Integer roomId, int mask, DefaultConstructorMarker marker) {
        // Other mask bits are ignored. For example, mask 16 gives a null roomId even when one is
        // passed, and mask 0 keeps the roomId passed in.
        this(firstName, lastName, email, phoneNumber, (mask & 16) != 0 ? null : roomId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomerDetailsForOrderRoomModel)) {
            return false;
        }
        CustomerDetailsForOrderRoomModel other = (CustomerDetailsForOrderRoomModel) o;
        return Objects.equals(firstName, other.firstName) && Objects.equals(lastName, other.lastName)
                && Objects.equals(email, other.email) && Objects.equals(phoneNumber, other.phoneNumber)
                && Objects.equals(roomId, other.roomId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstName, lastName, email, phoneNumber, roomId);
    }
}
