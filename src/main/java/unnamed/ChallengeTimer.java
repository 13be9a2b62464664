/*
 * Countdown timer tied to a ChallengeManager. On the path that reaches each step, its finish
 * handler cancels the manager's active timer if there is one, calls ChallengeManager.clearState,
 * and broadcasts an Intent with action challenge_timeout_activity through the application context
 * of the activity the owner holds weakly. Both classes keep static seed and lastValue counters
 * that each callback advances by a fixed offset modulo 128, and several branches test their
 * parity.
 */
package unnamed;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.Reference;

public final class ChallengeTimer extends CountDownTimer {
    public static int lastValue = 0;
    public static int seed = 1;
    public final ChallengeManager owner;

    public ChallengeTimer(ChallengeManager challengeManager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = challengeManager;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        int step = seed + 101;
        lastValue = step % 128;
        cancelActive: {
            if (step % 2 != 0) {
                ChallengeTimer active = ChallengeManager.getActiveTimer();
                int trap = 83 / 0;
                if (active == null) {
                    break cancelActive;
                }
            } else if (ChallengeManager.getActiveTimer() == null) {
                break cancelActive;
            }
            ChallengeManager.getActiveTimer().cancel();
            int last = lastValue;
            int left = ((last ^ 21) | (last & 21)) << 1;
            int right = -(((~last) & 21) | (last & (-22)));
            // The bit mixing reduces to lastValue + 21: left is 2·(last|21), right is −(last^21),
            // and 2·(a|b) − (a^b) = a + b. A lastValue of 10 gives a seed of 31.
            seed = (((left | right) << 1) - (right ^ left)) % 128;
        }
        int managerSeed = ChallengeManager.seed;
        // The same identity with 113 makes mixed equal ChallengeManager.seed + 113, so a seed of 5
        // gives 118.
        int mixed = (((managerSeed ^ 113) | (managerSeed & 113)) << 1) - (((~managerSeed) & 113) | (managerSeed & (-114)));
        ChallengeManager.lastValue = mixed % 128;
        int parity = mixed % 2;
        ChallengeManager.clearState();
        if (parity == 0) {
            throw null;
        }
        int next = ChallengeManager.seed + 111;
        ChallengeManager.lastValue = next % 128;
        if (next % 2 == 0) {
            int trap = 74 / 0;
        }
        Intent intent = new Intent("challenge_timeout_activity");
        int currentSeed = ChallengeManager.seed;
        int left = ((currentSeed ^ 21) | (currentSeed & 21)) << 1;
        int right = -((21 & (~currentSeed)) | (currentSeed & (-22)));
        int sum = (left ^ right) + ((right & left) << 1);
        ChallengeManager.lastValue = sum % 128;
        int sumParity = sum % 2;
        Reference activityRef = this.owner.activityRef;
        if (sumParity == 0) {
            throw null;
        }
        // Since -2 - ~X equals X − 1 and X is currentSeed + 28, shifted is currentSeed + 27.
        int shifted = -2 - ~((currentSeed ^ 28) + ((currentSeed & 28) << 1));
        ChallengeManager.lastValue = shifted % 128;
        if (shifted % 2 == 0) {
            throw null;
        }
        FragmentActivity activity = (FragmentActivity) activityRef.get();
        // get returns null once the activity has been collected, and then no broadcast is sent.
        if (activity != null) {
            activity.getApplicationContext().sendBroadcast(intent);
        }
        int current = seed;
        int common = current & 111;
        int differing = (current | 111) & ~common;
        int carry = common << 1;
        int total = (differing & carry) + (differing | carry);
        lastValue = total % 128;
        if (total % 2 != 0) {
            throw null;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        int current = seed;
        int common = current & 77;
        int either = -(-((current ^ 77) | common));
        // This reduces to (seed + 77) % 128; a tick only refreshes lastValue and leaves seed as it
        // is.
        lastValue = (((common | either) << 1) - (either ^ common)) % 128;
    }
}
