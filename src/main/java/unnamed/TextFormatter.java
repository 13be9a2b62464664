/*
 * Formats an int as text; DEFAULT is built once from DateUtils2.today().
 */
package unnamed;

public interface TextFormatter {

    public static final DefaultTextFormatter DEFAULT = new DefaultTextFormatter(DateUtils2.today());

	CharSequence format(int i);
}
