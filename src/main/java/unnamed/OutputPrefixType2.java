/*
 * Serves a single name string in several forms, selected by an integer kind: as text, as a File
 * path, or as the message of an exception thrown from create. The shared constants pair the names
 * TINK, CRUNCHY, NO_PREFIX and LEGACY with kinds 0 to 3. The string-only constructor yields kind
 * 5, and the int-only constructor leaves the name null. toString depends on both fields, so kind
 * and name must be set together to get the name back as text.
 */
package unnamed;

import com.cardinalcommerce.a.setBackgroundTintMode;

import java.io.File;

public final class OutputPrefixType2 implements FileSupplier, ObjectSource {

    public static final OutputPrefixType2 TINK_0 = new OutputPrefixType2("TINK", 0);
    public static final OutputPrefixType2 CRUNCHY_0 = new OutputPrefixType2("CRUNCHY", 0);
    public static final OutputPrefixType2 NO_PREFIX_0 = new OutputPrefixType2("NO_PREFIX", 0);
    public static final OutputPrefixType2 TINK_1 = new OutputPrefixType2("TINK", 1);
    public static final OutputPrefixType2 CRUNCHY_1 = new OutputPrefixType2("CRUNCHY", 1);
    public static final OutputPrefixType2 NO_PREFIX_1 = new OutputPrefixType2("NO_PREFIX", 1);
    public static final OutputPrefixType2 TINK_2 = new OutputPrefixType2("TINK", 2);
    public static final OutputPrefixType2 CRUNCHY_2 = new OutputPrefixType2("CRUNCHY", 2);
    public static final OutputPrefixType2 LEGACY_2 = new OutputPrefixType2("LEGACY", 2);
    public static final OutputPrefixType2 NO_PREFIX_2 = new OutputPrefixType2("NO_PREFIX", 2);
    public static final OutputPrefixType2 TINK_3 = new OutputPrefixType2("TINK", 3);
    public static final OutputPrefixType2 CRUNCHY_3 = new OutputPrefixType2("CRUNCHY", 3);
    public static final OutputPrefixType2 NO_PREFIX_3 = new OutputPrefixType2("NO_PREFIX", 3);
    public final int kind;
    public String keyName;

    /**
     * With no name, toString yields null for kinds 0 to 3 and 5, and getFile fails because File
     * rejects a null path.
     */
    public OutputPrefixType2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        // Never returns; every call throws, carrying the stored name.
        throw new setBackgroundTintMode(this.keyName);
    }

    @Override
    public File getFile() {
        return new File(this.keyName);
    }

    @Override // java.lang.Object
    public String toString() {
        // Kind 4, and any value outside 0 to 5, falls back to the identity-based Object text
        // instead of the name.
        switch (this.kind) {
            case 0:
                return this.keyName;
            case 1:
                return this.keyName;
            case 2:
                return this.keyName;
            case 3:
                return this.keyName;
            case 4:
            default:
                return super.toString();
            case 5:
                return this.keyName;
        }
    }

    public OutputPrefixType2(String str, int kind) {
        this.kind = kind;
        this.keyName = str;
    }

    /**
     * Builds a kind-5 value whose text and file path are the given string as passed; with null,
     * the name stays null.
     */
    public OutputPrefixType2(String str) {
        int lastIndexOf;
        this.kind = 5;
        if (str != null && (lastIndexOf = str.lastIndexOf(46)) != -1) {
            str.substring(0, lastIndexOf);
            str.substring(lastIndexOf + 1);
        }
        this.keyName = str;
    }
}
