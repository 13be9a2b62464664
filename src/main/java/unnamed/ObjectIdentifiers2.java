/*
 * Interface constants that create a set of RequestKey identifiers as a side effect of the
 * interface's initialization. Each helper builds several keys, calling getInstance on most of them
 * and discarding the results. commonName ends up holding the key for the last string in
 * initialiseCommonName, and initialised records that initialise ran.
 */
package unnamed;

public interface ObjectIdentifiers2 {
    /**
     * Despite its name, this holds the instance for the last string in the method below, not the
     * first.
     */
    RequestKey commonName = initialiseCommonName();

    static RequestKey initialiseCommonName() {
        new RequestKey("2.5.4.3").getInstance();
        new RequestKey("2.5.4.6").getInstance();
        new RequestKey("2.5.4.7").getInstance();
        new RequestKey("2.5.4.8").getInstance();
        new RequestKey("2.5.4.10").getInstance();
        new RequestKey("2.5.4.11").getInstance();
        return new RequestKey("2.5.4.20").getInstance();
    }

    RequestKey countryName = PathUtils.create("2.5.4.41");
    RequestKey emailAddress = PathUtils.create("2.5.4.97");
    /**
     * Field initializers run in declaration order, so initialise runs after countryName and
     * emailAddress are created.
     */
    boolean initialised = initialise();

    static boolean initialise() {
        new RequestKey("").getInstance();
        new RequestKey("").getInstance();
        new RequestKey("").getInstance();
        new RequestKey("2.5.8.1.1").getInstance();
        // ididPKIX and privateInternet only serve as parents for keys built from a parent and a
        // suffix; those children are created and not kept.
        RequestKey ididPKIX = new RequestKey("");
        new RequestKey(ididPKIX, "6.30");
        new RequestKey(ididPKIX, "6.31");
        new RequestKey(ididPKIX, "6.32");
        new RequestKey(ididPKIX, "6.33");
        new RequestKey(ididPKIX, "1");
        new RequestKey("2.5.29");
        RequestKey privateInternet = new RequestKey(ididPKIX, "48");
        new RequestKey(privateInternet, "2").getInstance();
        new RequestKey(privateInternet, "1").getInstance();
        new RequestKey("");
        return true;
    }
}
