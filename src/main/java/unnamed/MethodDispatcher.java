/*
 * Turns a decoded value into a typed Primitive, choosing the conversion by a numeric kind fixed at
 * construction. dispatchInit handles input that arrives as an InitData holding raw content bytes,
 * and passes those bytes to the fromContents or getInstance factory for that kind. dispatchConfig
 * handles input that arrives as a CardinalBase, and converts it with that object's own to-methods.
 * Any kind without a branch in a switch falls through to the BaseDispatcher behaviour, so each
 * method covers only part of the kinds.
 */
package unnamed;

public final class MethodDispatcher extends BaseDispatcher {

    /**
     * Selects the branch in both dispatch methods. Kind 4 appears only in dispatchConfig, kind 5
     * only in dispatchInit, and kinds 3, 12 and 23 appear in both.
     */
    public final int kind;

    public MethodDispatcher(int id, int kind, Class type) {
        // The id and type are handed to BaseDispatcher with the type first.
        super(type, id);
        this.kind = kind;
    }

    @Override
    public Primitive dispatchInit(InitData initData) {
        // Kinds 4, 16 and 17 have no case here, so they reach super.dispatchInit, as does any
        // number outside the listed cases.
        switch (this.kind) {
            case 0:
                byte[] init = initData.contents;

                return RequestKey.fromContents(init, false);
            case 1:
                byte[] init2 = initData.contents;

                return BooleanValue.fromContents(init2);
            case 2:
                byte[] init3 = initData.contents;

                return EnumeratedValue.fromContents(init3, false);
            case 3:
                byte[] init4 = initData.contents;

                return BitStringValue.fromContents(init4);
            case 5:
                byte[] init5 = initData.contents;

                return NullValue.fromContents(init5);
            case 6:
                byte[] init6 = initData.contents;

                return ObjectIdentifierValue.fromContents(init6);
            case 7:
                byte[] init7 = initData.contents;

                return ObjectDescriptorValue.fromContents(init7);
            case 8:
                byte[] init8 = initData.contents;

                return ExternalValue.fromContents(init8);
            case 9:
                byte[] init9 = initData.contents;

                return RealValue.fromContents(init9);
            case 10:
                byte[] init10 = initData.contents;

                return Utf8StringValue.fromContents(init10);
            case 11: {
                byte[] init11 = initData.contents;

                return RelativeOidValue.fromContents(init11);
            }
            case 12:
                // this kind is the contents object itself
                return initData;
            case 13: {
                byte[] init12 = initData.contents;

                Primitive init13 = IntegerValue.fromContents(init12);

                return init13;
            }
            case 14: {
                byte[] init14 = initData.contents;

                Primitive o = OctetString.fromContents(init14);

                return o;
            }
            case 15: {
                byte[] init15 = initData.contents;

                Primitive octetString = ByteStringValue.getInstance(init15);

                return octetString;
            }
            case 18: {
                byte[] init16 = initData.contents;

                Primitive consumer = NumericStringValue.fromContents(init16);

                return consumer;
            }
            case 19: {
                byte[] init17 = initData.contents;

                Primitive consumer2 = ByteArrayValue.fromContents(init17);

                return consumer2;
            }
            case 20: {
                byte[] init18 = initData.contents;

                Primitive o2 = TeletexStringValue.getInstance(init18);

                return o2;
            }
            case 21: {
                byte[] init19 = initData.contents;

                Primitive o3 = VideotexStringValue.fromContents(init19);

                return o3;
            }
            case 22: {
                byte[] init20 = initData.contents;

                Primitive o4 = GraphicString.getInstance(init20);

                return o4;
            }
            case 23: {
                // Kind 23 does not read the bytes itself. It hands the whole InitData to
                // GraphicString.TYPE and wraps the result in a GraphicStringHolder. The cast
                // throws ClassCastException if that dispatcher returns some other Primitive.
                GraphicStringHolder holder = new GraphicStringHolder((GraphicString) GraphicString.TYPE.dispatchInit(initData));

                return holder;
            }
            case 24: {
                byte[] init21 = initData.contents;

                Primitive o5 = GeneralizedTimeValue.fromContents(init21);

                return o5;
            }
            default:
                return super.dispatchInit(initData);
        }
    }

    @Override
    public Primitive dispatchConfig(CardinalBase config) {
        // Only kinds 3, 4, 12, 16, 17 and 23 are converted here. Kinds 3, 12 and 23 also have a
        // dispatchInit branch, so they accept either form of input.
        switch (this.kind) {
            case 3:
                return config.toBitString();
            case 4:
                return config.toOctetString();
            case 12:
                return config.toExternal();
            case 16:
                // this kind is the sequence itself
                return config;
            case 17:
                return config.toSet();
            case 23: {
                // As in dispatchInit, kind 23 goes through GraphicString.TYPE and is wrapped, so
                // both input forms yield a GraphicStringHolder.
                GraphicStringHolder holder = new GraphicStringHolder((GraphicString) GraphicString.TYPE.dispatchConfig(config));

                return holder;
            }
            default:
                // Other kinds, such as 0 or 24, fall back to BaseDispatcher for CardinalBase
                // input.
                return super.dispatchConfig(config);
        }
    }
}
