/*
 * A JSONArray subclass. Its replaceJsonObject matches elements by identity, removes the match and
 * appends newObj at the end, so the replacement moves to the last position instead of keeping its
 * index. A null newObj leaves the array unchanged. The two static fields are shared by every
 * instance and rewritten on each call.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonArray extends JSONArray {

    public static int checkpointState;
    public static int checkpointSeed = 1;

    public SafeJsonArray() {
    }

    // Removes the first element that is the very same object as oldObj and appends newObj;
    // the checkpoint arithmetic only scrambles the static state fields.
    public final void replaceJsonObject(JSONObject oldObj, JSONObject newObj) {
        int seed = checkpointSeed;
        int mixed = seed & ~0x59 | ~seed & 0x59;
        int carry = -(-((seed & 0x59) << 1));
        int state = (((mixed | carry) << 1) - (carry ^ mixed)) % 128;
        checkpointState = state;
        mixed = state & ~0x43 | ~state & 0x43;
        carry = (state & 0x43) << 1;
        checkpointSeed = ((mixed ^ carry) + ((mixed & carry) << 1)) % 128;
        int i = 0;
        try {
            while (true) {
                if (i >= length()) {
                    int current = checkpointState;
                    int xorPart = current ^ 0x5d;
                    int andPart = (current & 0x5d) << 1;
                    int result = ((xorPart | andPart) << 1) - (andPart ^ xorPart);
                    checkpointSeed = result % 128;
                    if (result % 2 == 0) {
                        int trap = 9 / 0;
                    }
                    return;
                }
                int loopSeed = checkpointSeed;
                int loopAnd = loopSeed & 0x5f;
                int loopRest = (loopSeed | 0x5f) & ~loopAnd;
                int loopShifted = loopAnd << 1;
                checkpointState = ((loopRest ^ loopShifted) + ((loopRest & loopShifted) << 1)) % 128;
                JSONObject item = getJSONObject(i);
                // Identity, not equals: an object with equal content but a different reference is
                // passed over.
                if (item != oldObj) {
                    // (i | 1) + (i & 1) equals i + 1: for i = 2 it is 3 + 0 = 3, and for i = 3 it
                    // is 3 + 1 = 4.
                    i = (i | 1) + (i & 1);
                    checkpointState = (checkpointSeed + 81) % 128;
                    continue;
                }
                int matchSeed = checkpointSeed;
                int matchAnd = matchSeed & 0x6f;
                int matchRest = ~matchAnd & (matchSeed | 0x6f);
                int matchShifted = matchAnd << 1;
                checkpointState = ((matchRest ^ matchShifted) + ((matchShifted & matchRest) << 1)) % 128;
                // With a null newObj the match is skipped and scanning continues, so nothing is
                // removed.
                if (newObj == null) {
                    i = (i | 1) + (i & 1);
                    checkpointState = (checkpointSeed + 81) % 128;
                    continue;
                }
                int replaceAnd = matchSeed & 0x4b;
                int replaceResult = replaceAnd - ~-(-(matchSeed ^ 0x4b | replaceAnd)) - 1;
                checkpointState = replaceResult % 128;
                if (replaceResult % 2 != 0) {
                    remove(i);
                    put(newObj);
                    int trap = 97 / 0;
                    return;
                } else {
                    // Removing first shifts later elements down by one; put then adds newObj at
                    // the end, index length() - 1.
                    remove(i);
                    put(newObj);
                    return;
                }
            }
        } catch (JSONException e) {
            // getJSONObject throws for an element that is not an object; the exception is
            // swallowed, which ends the scan and leaves later elements unchecked.
            e.getLocalizedMessage();
        }
    }

    public SafeJsonArray(int length) {
    }

    public SafeJsonArray(String json) throws JSONException {
        super(json);
    }
}
