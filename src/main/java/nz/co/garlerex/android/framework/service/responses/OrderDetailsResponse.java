package nz.co.garlerex.android.framework.service.responses;

/**
 * A Connect order answer; names in it come with their translations.
 */
public class OrderDetailsResponse extends Response {

    /** A name in one language, the language given by its tag. */
    public static class Translation {
        public String LanguageTag;
        public String Text;
    }
}
