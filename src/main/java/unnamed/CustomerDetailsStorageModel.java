/*
 * Holds a customer's first name, last name, email and phone number as four non-null strings, with
 * value equality, hashing and a readable string form over all four fields. The no-argument
 * constructor goes through the defaults constructor, which swaps masked arguments for empty
 * strings before the checking constructor stores them.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerDetailsStorageModel {
    public final String firstName;
    public final String lastName;
    public final String email;
    public final String phoneNumber;

    public CustomerDetailsStorageModel() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four fields become empty strings and none of the
        // nulls passed here is stored.
        this(null, null, null, null, 15, null);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CustomerDetailsStorageModel)) return false;
        CustomerDetailsStorageModel other = (CustomerDetailsStorageModel)object;
        if (!Intrinsics.areEqual(this.firstName, other.firstName)) return false;
        if (!Intrinsics.areEqual(this.lastName, other.lastName)) return false;
        if (!Intrinsics.areEqual(this.email, other.email)) return false;
        if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four field hashes in declaration order with multiplier 31, so equal models
        // give equal hashes; no null guard is needed because the constructor rejects nulls.
        int hash = (((this.firstName.hashCode() * 31) + this.lastName.hashCode()) * 31 + this.email.hashCode()) * 31;
        return this.phoneNumber.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CustomerDetailsStorageModel(firstName=").append(this.firstName).append(", lastName=").append(this.lastName).append(", email=").append(this.email).append(", phoneNumber=").append(this.phoneNumber).append(")").toString();
    }

    public CustomerDetailsStorageModel(String firstName, String lastName, String email, String phoneNumber) {
        // Each check throws on a null argument, which is what lets hashCode call hashCode on every
        // field directly.
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    // Bits of defaultsMask pick which arguments fall back to an empty string
    public CustomerDetailsStorageModel(String firstName, String lastName, String email, String phoneNumber, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 5 (bits 1 and 4) replaces firstName and email with empty strings and
        // keeps the given lastName and phoneNumber.
        this((defaultsMask & 1) != 0 ? "" : firstName, (defaultsMask & 2) != 0 ? "" : lastName, (defaultsMask & 4) != 0 ? "" : email, (defaultsMask & 8) != 0 ? "" : phoneNumber);
    }
}
