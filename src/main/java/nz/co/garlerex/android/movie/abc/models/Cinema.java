/*
 * Holds one cinema's details as public, mutable fields with plain getters, and adds lookups over
 * them: an operator by code, a one-line address, and a word search over the name and address. The
 * address line and the search both read the same three fields: address1, address2 and city.
 * Equality compares the ids, names, codes, address parts and the three concession flags.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * A cinema site as the app shows it.
 */
public class Cinema {

    public String id;
    public String name;
    public String loyaltyCode;
    public String currencyCode;
    public String address1;
    public String address2;
    public String city;
    public String description;
    public String parkingInfo;
    public String phoneNumber;
    public String regionCode;
    /**
     * Boxed, so a missing coordinate stays null rather than reading as 0.0.
     */
    public Double latitude;
    public Double longitude;
    public boolean hasConcessions;
    public boolean hasDeliveryConcessions;
    public boolean hasPickupConcessions;
    /**
     * Starts as an empty list so lookups work on a new cinema. The field is public and can still
     * be replaced, even with null, which getCinemaOperatorById checks for.
     */
    public List<CinemaOperator> cinemaOperators = new ArrayList<>();

    public Cinema() {
    }

    public Cinema(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLoyaltyCode() {
        return loyaltyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getDescription() {
        return description;
    }

    public String getParkingInfo() {
        return parkingInfo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public boolean getHasConcessions() {
        return hasConcessions;
    }

    public boolean hasDeliveryConcessions() {
        return hasDeliveryConcessions;
    }

    public boolean hasPickupConcessions() {
        return hasPickupConcessions;
    }

    public List<CinemaOperator> getCinemaOperators() {
        return cinemaOperators;
    }

    /**
     * The operator with the given code, or null when the cinema has none by that code.
     */
    public CinemaOperator getCinemaOperatorById(String code) {
        // A null code or a null list gives null without a search. Otherwise the first operator
        // whose id equals the code is returned, so a duplicate id later in the list is never
        // reached.
        if (code == null || cinemaOperators == null) {
            return null;
        }
        for (CinemaOperator operator : cinemaOperators) {
            if (code.equals(operator.getId())) {
                return operator;
            }
        }
        return null;
    }

    /**
     * The address lines and city that are set, joined by ", ".
     */
    public String getAddressesSingleLine() {
        List<String> parts = new ArrayList<>();
        // Blank parts are dropped and kept parts are trimmed. For example, address1 " 1 Main Rd ",
        // an empty address2 and city "Wellington" give "1 Main Rd, Wellington". With all three
        // blank, the result is the empty string.
        for (String part : new String[]{address1, address2, city}) {
            if (part != null && !part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return String.join(", ", parts);
    }

    /**
     * True when every word of the query is found, ignoring case, in the name, an address line or
     * the city. An empty query matches every cinema.
     */
    public boolean isTextMatch(String query) {
        // A null query matches, like an empty one. After trimming, an empty query splits into one
        // empty word, which is skipped, so it matches too.
        if (query == null) {
            return true;
        }
        // Null fields become empty, and the text is lowercased in the default locale, the same as
        // the query, so case never decides a match.
        String haystack = (Objects.toString(name, "") + " " + Objects.toString(address1, "") + " " + Objects.toString(address2, "") + " " + Objects.toString(city, "")).toLowerCase(Locale.getDefault());
        // Each word is a substring test on the joined text, not a whole-word test. "queen st"
        // matches address1 "10 Queen Street" because both "queen" and "st" occur in it.
        for (String word : query.toLowerCase(Locale.getDefault()).trim().split("\\s+")) {
            if (!word.isEmpty() && !haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The same match for a query already split into words.
     */
    public boolean isTextMatch(List<String> words) {
        // An empty list joins to the empty string and so matches every cinema.
        return isTextMatch(String.join(" ", words));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Cinema)) {
            return false;
        }
        Cinema other = (Cinema) o;
        // Coordinates, description, parking info, phone number and operators are not compared.
        return hasConcessions == other.hasConcessions
                && hasDeliveryConcessions == other.hasDeliveryConcessions
                && hasPickupConcessions == other.hasPickupConcessions
                && Objects.equals(id, other.id)
                && Objects.equals(name, other.name)
                && Objects.equals(loyaltyCode, other.loyaltyCode)
                && Objects.equals(currencyCode, other.currencyCode)
                && Objects.equals(address1, other.address1)
                && Objects.equals(address2, other.address2)
                && Objects.equals(city, other.city)
                && Objects.equals(regionCode, other.regionCode);
    }

    @Override
    public int hashCode() {
        // Hashes only fields that equals also compares, so equal cinemas always get equal hashes.
        return Objects.hash(id, name, loyaltyCode, currencyCode, address1, address2, city, regionCode);
    }
}
