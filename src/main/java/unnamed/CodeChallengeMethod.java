package unnamed;

public enum CodeChallengeMethod {
    S256("S256"),
    PLAIN("plain");

    CodeChallengeMethod(String value) {
    }

    // Defaults the value to "S256" when bit 0 of the mask is set.
    CodeChallengeMethod(String value, int mask, DefaultsMarker marker) {
        // Mask 1 or 3 selects "S256", while mask 0 or 2 keeps the given value.
        this((mask & 1) != 0 ? "S256" : value);
    }

}
