package nz.co.garlerex.android.movie.abc.models;

import java.util.Objects;

/**
 * The person an order is for. Missing details are empty strings.
 */
public class Customer {

    private final String firstName;
    private final String lastName;
    private final String email;
    private final String phone;
    private final String zipCode;

    public Customer() {
        this("", "", "", "", "");
    }

    public Customer(String firstName, String lastName, String email, String phone) {
        this(firstName, lastName, email, phone, "");
    }

    public Customer(String firstName, String lastName, String email, String phone, String zipCode) {
        this.firstName = firstName == null ? "" : firstName;
        this.lastName = lastName == null ? "" : lastName;
        this.email = email == null ? "" : email;
        this.phone = phone == null ? "" : phone;
        this.zipCode = zipCode == null ? "" : zipCode;
    }

    /**
     * Each bit of mask that is set (1 first name, 2 last name, 4 email, 8 phone, 16 zip code)
     * leaves that detail empty, whatever is passed for it.
     */
    public Customer(String firstName, String lastName, String email, String phone, String zipCode, int mask, Object unused) {
        this((mask & 1) != 0 ? "" : firstName,
                (mask & 2) != 0 ? "" : lastName,
                (mask & 4) != 0 ? "" : email,
                (mask & 8) != 0 ? "" : phone,
                (mask & 16) != 0 ? "" : zipCode);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * True when first name, last name and email are all filled in.
     */
    public boolean isValid() {
        return !firstName.trim().isEmpty() && !lastName.trim().isEmpty() && !email.trim().isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Customer)) {
            return false;
        }
        Customer other = (Customer) o;
        return firstName.equals(other.firstName) && lastName.equals(other.lastName)
                && email.equals(other.email) && phone.equals(other.phone) && zipCode.equals(other.zipCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstName, lastName, email, phone, zipCode);
    }
}
