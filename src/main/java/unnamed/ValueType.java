/*
 * Three value kinds, ARRAY, BOOL and INT, plus a Companion holder whose only member is its
 * constructor.
 */
package unnamed;

public enum ValueType {
    ARRAY,
    BOOL,
    INT;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(ConfigHolder3 marker) {
        }
    }
}
