/*
 * Translates TextFormat.Style and TextFormat.Alignment constants into small case numbers indexed
 * by ordinal, for switch statements over those enums.
 */
package unnamed;

public abstract class FormatSwitchMap {
    public static final int[] $SwitchMap$unnamed$TextFormat$Style;
    public static final int[] $SwitchMap$unnamed$TextFormat$Alignment;

    static {
        // Sized from values() so every constant has a slot; constants not listed keep 0, while for
        // example ITALIC maps to 2.
        int[] styles = new int[TextFormat.Style.values().length];
        try {
            // Each store is guarded by NoSuchFieldError, so a constant absent from the enum at run
            // time leaves its slot at 0 instead of failing class initialization.
            styles[TextFormat.Style.BOLD.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) {
        }

        try {
            styles[TextFormat.Style.ITALIC.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) {
        }

        try {
            styles[TextFormat.Style.UNDERLINE.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) {
        }

        $SwitchMap$unnamed$TextFormat$Style = styles;
        int[] alignments = new int[TextFormat.Alignment.values().length];
        try {
            alignments[TextFormat.Alignment.LEFT.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) {
        }

        try {
            alignments[TextFormat.Alignment.CENTER.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) {
        }

        try {
            alignments[TextFormat.Alignment.RIGHT.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) {
        }

        $SwitchMap$unnamed$TextFormat$Alignment = alignments;
    }
}
