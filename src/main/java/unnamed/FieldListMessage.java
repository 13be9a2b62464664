/*
 * Message type with a single list field, which starts empty, whose dispatch method answers the
 * runtime's numbered requests with a marker byte, a schema, fresh instances, a FieldListBuilder or
 * the shared default instance.
 */
package unnamed;

public final class FieldListMessage extends GeneratedMessage2 implements LiteMessage
{

    public FieldListMessage()
    {
        fields = EmptyLists.EMPTY;
    }

    @Override
    public final Object dispatch(int switchCase, GeneratedMessage2 arg)
    {
        // switchCase 1 yields byte 1, 3 the schema, 4 a fresh message, 5 a builder over the
        // default, 6 the default; 2 and anything else give null.
        switch (switchCase - 1)
        {
        case 0:
            return (byte) 1;

        case 2:
            Object aobj[] = {
                "", ThumbnailSaver.class
            };
            return new RawMessageInfo(DEFAULT_INSTANCE, "", aobj);

        case 3:
            return new FieldListMessage();

        case 4:
            return new FieldListBuilder(DEFAULT_INSTANCE);

        case 5:
            return DEFAULT_INSTANCE;

        default:
            return null;
        }
    }

    static 
    {
        FieldListMessage fieldlistmessage = new FieldListMessage();
        DEFAULT_INSTANCE = fieldlistmessage;
        GeneratedMessage2.registerDefaultInstance(FieldListMessage.class, fieldlistmessage);
    }

    private static final FieldListMessage DEFAULT_INSTANCE;
    private RandomAccessList fields;
}
