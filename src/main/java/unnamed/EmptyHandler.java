/*
 * Error handler whose encode always throws what Util.unsupported builds from the value. Class
 * loading runs a chain of three factories tagged 1, 2 and 3, each later factory taken from the
 * property built by the one before, and passes the last property to Util.consume.
 */
package unnamed;

public final class EmptyHandler implements ErrorHandler {
    public static final EmptyHandler INSTANCE = new EmptyHandler();

    static {
        ObjectFactory objectFactory = new ObjectFactory();
        objectFactory.tag = 1;
        ObjectFactory objectFactory2 = Util.nextBuilder(Util.property(ErrorTarget.class, objectFactory.build()));
        objectFactory2.tag = 2;
        ObjectFactory objectFactory3 = Util.nextBuilder(Util.property(ErrorTarget.class, objectFactory2.build()));
        objectFactory3.tag = 3;
        Util.consume(Util.property(ErrorTarget.class, objectFactory3.build()));
    }

    @Override // unnamed.ErrorHandler
    public final void encode(Object value, Object context) {
        throw Util.unsupported(value);
    }
}
