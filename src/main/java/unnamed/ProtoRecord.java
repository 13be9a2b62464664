/*
 * Message class with a registered default instance, whose invokeMethod answers numbered requests
 * for an init byte, message info, new instances, a builder or the default instance.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessage2 implements MessageOrBuilder {
    private String name = "";
    private long offsetLong;
    private long sizeLong;
    private long limitLong;
    private int bitField0;
    
    /**
     * Initialized before the static block below runs, so the registered instance is never null.
     */
    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    
    static { registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE); }
    
    @Override
    public final Object invokeMethod(int methodToInvoke, GeneratedMessage2 arg) {
        // Codes 1 to 6 map to cases 0 to 5; code 4 gives case 3, a fresh ProtoRecord, and other
        // codes return null.
        switch (methodToInvoke - 1) {
        case 0 -> { return (byte) 1; }
        case 1 -> { return null; }
        case 2 -> { return new RawMessageInfo(DEFAULT_INSTANCE,"",new Object[]{"","","","","",}); }
        case 3 -> { return new ProtoRecord(); }
        case 4 -> { return new ProtoBuilder(DEFAULT_INSTANCE); }
        case 5 -> { return DEFAULT_INSTANCE; }
        default -> { return null; }
        }
    }
}
