/*
 * Generated protobuf-style message for a ranking configuration, holding a presence bit set plus
 * weights, thresholds, counts and two flags. dispatchMethod answers the runtime by code: after one
 * is subtracted, 0 returns 1, 2 the raw message info, 3 a new instance, 4 a DefaultInstance
 * wrapping the default, 5 the shared default, and anything else null.
 */
package unnamed;

public final class ProtoRankingConfig extends GeneratedMessage2 implements MessageOrBuilder {
    /**
     * Shared default, registered with GeneratedMessage2 under this class in the static block.
     */
    private static final ProtoRankingConfig DEFAULT_INSTANCE = new ProtoRankingConfig();
    private int presenceBits;
    private float extraWeight;
    /**
     * Several defaults are non-zero: index -1, thresholds 0.3, 0.5 and 0.85, counts 1 and 5, and
     * both flags true.
     */
    private int selectedIndex = -1;
    private float lowThreshold = 0.3F;
    private int maxCount = 5;
    private float midThreshold = 0.5F;
    private int minCount = 1;
    private boolean firstEnabled = true;
    private float highThreshold = 0.85F;
    private boolean secondEnabled = true;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoRankingConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int dispatchMethod, GeneratedMessage2 metInfo) {
        int i = dispatchMethod - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i != 2) {
            if (i != 3) {
                if (i == 4) {
                    return new DefaultInstance(ProtoRankingConfig.DEFAULT_INSTANCE);
                }
                if (i != 5) {
                    return null;
                }
                return ProtoRankingConfig.DEFAULT_INSTANCE;
            }
            return new ProtoRankingConfig();
        }
        // Field layout consumed by the message schema
        Object[] objects = {"", "", "", "", "", "", FieldVerifiers.DEFAULT_VERIFIER, "", "", "", ""};
        return new RawMessageInfo(ProtoRankingConfig.DEFAULT_INSTANCE, "", objects);
    }
}
