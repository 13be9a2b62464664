/*
 * Shifts each character by its position: encodeShift adds the index and decodeShift subtracts it,
 * so decoding an encoded string gives it back. For example, "ab" encodes to "ac".
 */
package unnamed;

public class CharShifter {
    public static String encodeShift(String input) { // Shift up
        String output = "";
        for (int i = 0, iLen = input.length(); i < iLen; i++) {
            char c = input.substring(i, i + 1).toCharArray()[0];
            // The char cast wraps at 16 bits, and decoding wraps the same way, so the round trip
            // still holds.
            output += (char) (c + i);
        }
        return output;
    }

    public static String decodeShift(String input) { // Shift down
        String output = "";
        for (int i = 0, iLen = input.length(); i < iLen; i++) {
            char c = input.substring(i, i + 1).toCharArray()[0];
            output += (char) (c - i);
        }
        return output;
    }


}
