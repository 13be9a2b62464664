/*
 * Maps numeric codes and text labels to HelpTopic values, with UNAVAILABLE as the fallback for
 * anything unlisted.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class HelpTopicKt {
    public static final HelpTopic toGetHelpTopic(int $this$toGetHelpTopic) {
        HelpTopic helpTopic;
        // Codes 0 to 4 give OTHER, FOOD_PROBLEM, SEAT_PROBLEM, EXTRA_ICE and EXTRA_CONDIMENTS in
        // that order. Any other code, such as -1 or 5, gives UNAVAILABLE.
        switch ($this$toGetHelpTopic) {
            case 0:
                helpTopic = HelpTopic.OTHER;
                break;
            case 1:
                helpTopic = HelpTopic.FOOD_PROBLEM;
                break;
            case 2:
                helpTopic = HelpTopic.SEAT_PROBLEM;
                break;
            case 3:
                helpTopic = HelpTopic.EXTRA_ICE;
                break;
            case 4:
                helpTopic = HelpTopic.EXTRA_CONDIMENTS;
                break;
            default:
                helpTopic = HelpTopic.UNAVAILABLE;
                break;
        }
        return helpTopic;
    }

    public static final HelpTopic toGetHelpTopic(String str) {
        // A null receiver is rejected by the Kotlin null check before the switch.
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Matching is exact and case-sensitive, so Food problem falls to UNAVAILABLE. The label
        // unavailable gives OTHER.
        switch (str) {
            case "food problem":
                return HelpTopic.FOOD_PROBLEM;
            case "extra condiments":
                return HelpTopic.EXTRA_CONDIMENTS;
            case "seat problem":
                return HelpTopic.SEAT_PROBLEM;
            case "extra ice":
                return HelpTopic.EXTRA_ICE;
            case "unavailable":
                return HelpTopic.OTHER;
            default:
                return HelpTopic.UNAVAILABLE;
        }
    }
}
