/*
 * Orders strings naturally by cutting each into alternating runs of digits and non-digits and
 * comparing the runs pairwise from the left, so "file9" sorts before "file10". getChunk extracts
 * one run at a time, and compare moves a separate position through each string by each run's
 * length.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

/**
 * Sorts strings so that runs of digits are compared numerically and other runs as text.
 */
public class AlphanumComparator implements Comparator<String> {

    /**
     * True only for the ASCII characters '0' to '9'; other Unicode digits count as text.
     */
    private final boolean isDigit(char ch) {
        return ch >= 48 && ch <= 57;
    }

    /**
     * Returns the longest run starting at marker whose characters are all digits or all
     * non-digits, matching the first character; marker must be below slength.
     */
    private final String getChunk(String s, int slength, int marker) {
        StringBuilder chunk = new StringBuilder();
        char c = s.charAt(marker);
        chunk.append(c);
        marker++;
        if (isDigit(c)) {
            while (marker < slength) {
                c = s.charAt(marker);
                if (!isDigit(c))
                    break;
                chunk.append(c);
                marker++;
            }
        } else {
            while (marker < slength) {
                c = s.charAt(marker);
                if (isDigit(c))
                    break;
                chunk.append(c);
                marker++;
            }
        }
        return chunk.toString();
    }


    public AlphanumComparator() {
    }

    public int compare(String s1, String s2) {
        // Either argument null returns 0, so a null ties with any string.
        if (s1 == null || s2 == null) {
            return 0;
        }

        int thisMarker = 0;
        int thatMarker = 0;
        int s1Length = s1.length();
        int s2Length = s2.length();

        while (thisMarker < s1Length && thatMarker < s2Length) {
            String thisChunk = getChunk(s1, s1Length, thisMarker);
            thisMarker += thisChunk.length();

            String thatChunk = getChunk(s2, s2Length, thatMarker);
            thatMarker += thatChunk.length();

            // If both chunks contain numeric characters, sort them numerically
            int result = 0;
            if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
                // Simple chunk comparison by length.
                int thisChunkLength = thisChunk.length();
                // A longer digit run sorts after a shorter one: "9" against "10" gives 1 - 2 = -1.
                result = thisChunkLength - thatChunk.length();
                // If equal, the first different number counts
                if (result == 0) {
                    // With equal lengths the first differing digit decides: "12" against "15"
                    // gives '2' - '5' = -3.
                    for (int i = 0; i < thisChunkLength; i++) {
                        result = thisChunk.charAt(i) - thatChunk.charAt(i);
                        if (result != 0) {
                            return result;
                        }
                    }
                }
            } else {
                // Text runs, or a digit run against a text run, use case-sensitive
                // String.compareTo, so a digit run sorts before a run that starts with a letter.
                result = thisChunk.compareTo(thatChunk);
            }

            if (result != 0)
                return result;
        }

        // Reached when one string runs out of runs and all pairs so far tied; the shorter string
        // sorts first, e.g. "a1" against "a1b" gives 2 - 3 = -1.
        return s1Length - s2Length;
    }
}
