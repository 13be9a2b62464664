/*
 * Declares two constants whose initializers construct a series of RequestKey objects from dotted
 * identifier strings.
 */
package unnamed;

public interface ObjectIdentifiers {
    public static final RequestKey sha1 = createSha1();

    /**
     * Only the last RequestKey built is kept as sha1; the earlier instances are discarded right
     * after construction.
     */
    static RequestKey createSha1() {
        new RequestKey("1.3.14.3.2.2");
        new RequestKey("1.3.14.3.2.3");
        new RequestKey("1.3.14.3.2.4");
        new RequestKey("1.3.14.3.2.6");
        new RequestKey("1.3.14.3.2.7");
        new RequestKey("1.3.14.3.2.8");
        new RequestKey("1.3.14.3.2.9");
        new RequestKey("1.3.14.3.2.17");
        return new RequestKey("1.3.14.3.2.26");
    }

    public static final boolean flag = createFlag();

    /**
     * Builds three more RequestKey instances, keeps none of them, and always returns true.
     */
    static boolean createFlag() {
        new RequestKey("1.3.14.3.2.27");
        new RequestKey("1.3.14.3.2.29");
        new RequestKey("1.3.14.7.2.1.1");
        return true;
    }
}
