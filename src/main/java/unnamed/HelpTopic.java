package unnamed;

/**
 * What a get-help request is about; UNAVAILABLE means no topic has been chosen.
 */
public enum HelpTopic {
    UNAVAILABLE,
    OTHER,
    EXTRA_CONDIMENTS,
    EXTRA_ICE,
    FOOD_PROBLEM,
    SEAT_PROBLEM;

    /**
     * The alert code sent for this topic; HelpTopicKt.toGetHelpTopic(String) reads it back.
     */
    public String ConvertString() {
        switch (this) {
            case OTHER:
                return "unavailable";
            case EXTRA_CONDIMENTS:
                return "extra condiments";
            case EXTRA_ICE:
                return "extra ice";
            case FOOD_PROBLEM:
                return "food problem";
            case SEAT_PROBLEM:
                return "seat problem";
            default:
                return "";
        }
    }
}
