package unnamed;

import java.util.Objects;

/**
 * Names a film the same way at every cinema, by its head-office code and key; ratings are kept
 * and asked for under it.
 */
public final class FilmIdentifier {
    public final String HOCode;
    public final String HOPK;

    public FilmIdentifier(String hoCode, String hopk) {
        this.HOCode = hoCode;
        this.HOPK = hopk;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilmIdentifier)) {
            return false;
        }
        FilmIdentifier other = (FilmIdentifier) o;
        return Objects.equals(HOCode, other.HOCode) && Objects.equals(HOPK, other.HOPK);
    }

    @Override
    public int hashCode() {
        return Objects.hash(HOCode, HOPK);
    }

    @Override
    public String toString() {
        return "FilmIdentifier(HOCode=" + HOCode + ", HOPK=" + HOPK + ")";
    }
}
