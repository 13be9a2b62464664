/*
 * Keeps a comma-joined token list and a continue flag. appendToken adds a token after a comma, or
 * takes it as the whole list when the list is empty. updateContinue(false) clears the flag and
 * appends its token, and the getters return the current values. Every method also recomputes the
 * two shared static counters from each other, so calls on any instance change them.
 */
package unnamed;

import java.io.Serializable;

// The static counters are bookkeeping only; their parity decides the branches that throw.
public final class SessionValueHolder implements Serializable {
    private String tokens = "";
    /**
     * Starts true, and nothing in this class sets it back to true once cleared.
     */
    private boolean shouldContinue = true;
    /**
     * Static, so it is shared by every instance and read and written by every method.
     */
    private static int configureState = 1;
    private static int initState = 0;

    public final void appendToken(String string) {
        int state = configureState;
        initState = (((state ^ 0x69 | state & 0x69) << 1) - ~-(~state & 0x69 | state & ~0x69) - 1) % 128;
        // An empty list takes the token as it is, so appending a then b gives "a,b" with no
        // leading comma.
        if (!this.tokens.equals("")) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.tokens);
            sb.append(",");
            sb.append(string);
            this.tokens = sb.toString();
            int current = configureState;
            initState = ((current & 0x54) + (current | 0x54) - 1) % 128;
            return;
        }
        int current = configureState;
        int next = ((current ^ 0x6b) - ~((current & 0x6b) << 1) - 1) % 128;
        initState = next;
        this.tokens = string;
        int mixed = next ^ 0x4b;
        int sum = ((next & 0x4b | mixed) << 1) - mixed;
        configureState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    public final void updateContinue(boolean proceed, String token) {
        int init = initState;
        int step = (init ^ 0x30) + ((init & 0x30) << 1) - 1;
        configureState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // Only a false value changes state. A true call leaves the flag and tokens as they were.
        if (!proceed) {
            init += 123;
            configureState = init % 128;
            // The flag is cleared before the token is appended, and setContinue can only clear it,
            // never set it.
            setContinue(false);
            appendToken(token);
            int state = configureState;
            initState = ((state & ~0x55 | ~state & 0x55) - ~-(-((state & 0x55) << 1)) - 1) % 128;
        }
        int state = configureState;
        int masked = state & 0x79;
        int sum = masked + (state ^ 0x79 | masked);
        initState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }

    public final boolean isContinue() {
        int init = initState;
        int masked = init & 0x43;
        int next = (masked - ~(init ^ 0x43 | masked) - 1) % 128;
        configureState = next;
        boolean result = this.shouldContinue;
        int sum = ((next | 0x4c) << 1) - (next ^ 0x4c) - 1;
        initState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return result;
    }

    public final void setContinue(boolean proceed) {
        int state = configureState;
        int mixed = state ^ 0x1b;
        int carry = (state & 0x1b) << 1;
        int sum = (mixed & carry) + (mixed | carry);
        initState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        if (!proceed) {
            this.shouldContinue = false;
            initState = (state + 121) % 128;
        }
        int next = ((state | 0x5f) << 1) - ~-(~state & 0x5f | state & ~0x5f) - 1;
        initState = next % 128;
        if (next % 2 != 0) {
            int fault = 92 / 0;
        }
    }

    public final String getTokens() {
        int init = initState;
        int next = ((init & 0x4f) + (init | 0x4f)) % 128;
        configureState = next;
        String str = this.tokens;
        int sum = ((next | 0x17) << 1) - (next ^ 0x17);
        initState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return str;
    }
}
