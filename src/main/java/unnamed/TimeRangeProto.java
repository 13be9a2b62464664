/*
 * Lite message class whose dynamicMethod answers numbered runtime requests, with a static block
 * that registers the shared default instance. Its only instance state is a list that starts as the
 * shared empty ProtoArrayList.
 */
package unnamed;

public final class TimeRangeProto extends GeneratedMessage2 implements ProtoMessageOrBuilder {
    private static final TimeRangeProto DEFAULT_INSTANCE = new TimeRangeProto();

    private RandomAccessList unknownFields;

    public TimeRangeProto() {
        // Starts from the shared empty list, so no list is allocated per message.
        unknownFields = ProtoArrayList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 update) {
        // Request 1 returns byte 1; 3, 4, 5 and 6 return schema info, a new instance, a builder
        // and the default instance; any other number returns null.
        if(method == 1) {
            return (byte) 1;
        }
        if(method == 3){
            // The schema takes an empty info string and an object table naming
            // TimeRangeItem.class.
            Object[] fields = new Object[] { "", TimeRangeItem.class };
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fields);
        }
        if(method == 4){
            return new TimeRangeProto();
        }
        if(method == 5){
            return new TimeRangeProtoBuilder(DEFAULT_INSTANCE);
        }
        if(method == 6){
            return DEFAULT_INSTANCE;
        }
        return null;
    }

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE is already set when it is
        // registered.
        GeneratedMessage2.registerDefaultInstance(TimeRangeProto.class, DEFAULT_INSTANCE);
    }
}
