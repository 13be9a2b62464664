/*
 * ErrorHandler singleton whose handle never returns normally, since it throws whatever
 * Util.failure builds from the value.
 */
package unnamed;

public final class ThrowingHandler6 implements ErrorHandler {
    public static final ThrowingHandler6 INSTANCE = new ThrowingHandler6();

    static {
        // Class loading builds three tag builders with tags 1, 2 and 3. Each later builder comes
        // from chaining a description of ErrorTarget together with the previous built tag.
        TagBuilder firstTag = new TagBuilder();
        firstTag.tag = 1;
        TagBuilder secondTag = Util.chain(Util.describe(ErrorTarget.class, firstTag.build()));
        secondTag.tag = 2;
        TagBuilder thirdTag = Util.chain(Util.describe(ErrorTarget.class, secondTag.build()));
        thirdTag.tag = 3;
        Util.finish(Util.describe(ErrorTarget.class, thirdTag.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        throw Util.failure(value);
    }
}
