/*
 * Message with a name, a coded level, a repeated items list and an enabled flag; bits of bitField0
 * record which optional fields are set. dispatchMethod answers the runtime by index with schema
 * info, an initialized marker, a new instance, a builder or the shared default. The default
 * instance is registered with ProtoLiteMessage when the class loads.
 */
package unnamed;

public final class ProtoMessage9 extends ProtoLiteMessage {
    private int bitField0;
    private int levelCode;
    private String name = "";
    private ProtoList items;
    private boolean enabled;
    private static final ProtoMessage9 DEFAULT_INSTANCE = new ProtoMessage9();

    @Override
    public final Object dispatchMethod(int methodToInvoke) {
        // Cases are offset by one. methodToInvoke 1 gives byte 1, 3 the schema info, 4 a new
        // message, 5 a builder and 6 DEFAULT_INSTANCE; 2 and any other value give null.
        switch (methodToInvoke - 1) {
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", LevelCodeVerifier.INSTANCE, "", "", ""});
            case 0:
                return (byte) 1;
            case 3:
                return new ProtoMessage9();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
                return null;
            default:
                return null;
        }
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final String getName() {
        return this.name;
    }

    public static ProtoMessage9 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ProtoList getItemsList() {
        return this.items;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean hasExtra() {
        return (this.bitField0 & 0x4) != 0x0;
    }

    public final boolean hasLabel() {
        return (this.bitField0 & 0x2) != 0x0;
    }

    public final boolean hasName() {
        return (this.bitField0 & 0x1) != 0x0;
    }

    public final int getLevel() {
        int n = 0;
        // Stored codes 0 to 6 map to levels 1 to 7. Any other code leaves n at 0, which the check
        // below turns into 1, so code 9 yields 1 just like code 0.
        switch (this.levelCode) {
            case 0: {
                n = 1;
                break;
            }
            case 1: {
                n = 2;
                break;
            }
            case 2: {
                n = 3;
                break;
            }
            case 3: {
                n = 4;
                break;
            }
            case 4: {
                n = 5;
                break;
            }
            case 5: {
                n = 6;
                break;
            }
            case 6: {
                n = 7;
                break;
            }
        }
        if (n == 0) {
            n = 1;
        }
        return n;
    }

    static {
        ProtoLiteMessage.registerDefault(ProtoMessage9.class, ProtoMessage9.DEFAULT_INSTANCE);
    }

    public ProtoMessage9() {
        // items starts as the shared empty list, so getItemsCount returns 0 instead of failing on
        // null.
        this.items = ProtoArrayList.EMPTY;
    }
}
