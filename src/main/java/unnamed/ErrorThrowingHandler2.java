/*
 * A single shared handler whose a method always throws the value cn5.f builds from its first
 * argument, ignoring the second. As the class loads, two pi7 builders with a set to 1 and 2 are
 * each passed through cn5.o, together with kj7.class, and then through cn5.r or cn5.v.
 */
package unnamed;

public final class ErrorThrowingHandler2 implements ErrorHandler {
    public static final ErrorThrowingHandler2 INSTANCE = new ErrorThrowingHandler2();

    static {
        final pi7 firstBuilder = new pi7();
        firstBuilder.a = 1;
        final pi7 secondBuilder = cn5.r(cn5.o(kj7.class, firstBuilder.a()));
        secondBuilder.a = 2;
        cn5.v(cn5.o(kj7.class, secondBuilder.a()));
    }

    @Override
    public final void a(Object o, Object o2) {
        throw cn5.f(o);
    }
}
