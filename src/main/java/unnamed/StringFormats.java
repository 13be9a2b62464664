package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StringFormats {
    /**
     * Overwrites the caller's args array with the string forms, and unused markers stay literal.
     * For example, ("a%sb%s", 1) gives "a1b%s" and ("x=%s", 1, 2) gives "x=1 [2]".
     */
    public static String formatTemplate(String template, Object... args) {
        String templateStr = template;
        int i = 0;
        int placeholderStart;
        for(placeholderStart = args.length; i < placeholderStart; ++i) {
            Object arg = args[i];
            String argStr;
            if (arg == null) {
                argStr = "null";
            } else {
                try {
                    argStr = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    String objectToString = name + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectToString), e);
                    argStr = UrlBuilder.builderOf("<", objectToString, " threw ") + e.getClass().getName() + ">";
                }
            }

            args[i] = argStr;
        }

        i = templateStr.length();
        // The capacity allows 16 characters per argument on top of the template length.
        StringBuilder builder = new StringBuilder(i + placeholderStart * 16);
        i = 0;

        int placeholderEnd;
        // Each step copies the text before the next %s, appends one argument and resumes two
        // characters past the marker.
        for(placeholderEnd = 0; placeholderEnd < args.length; i = placeholderStart + 2) {
            placeholderStart = templateStr.indexOf("%s", i);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(templateStr, i, placeholderStart);
            int after = placeholderEnd + 1;
            builder.append(args[placeholderEnd]);
            placeholderEnd = after;
        }

        builder.append(templateStr, i, templateStr.length());
        if (placeholderEnd < args.length) {
            builder.append(" [");
            builder.append(args[placeholderEnd]);

            for(placeholderEnd++; placeholderEnd < args.length; ++placeholderEnd) {
                builder.append(", ");
                builder.append(args[placeholderEnd]);
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
