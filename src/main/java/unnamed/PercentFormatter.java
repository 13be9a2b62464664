package unnamed;

import java.text.DecimalFormat;

/**
 * Formats a percentage without trailing zeros: 10.0 gives "10", 12.5 gives "12.5".
 */
public final class PercentFormatter {
    private PercentFormatter() {
    }

    public static String format(double percent) {
        return new DecimalFormat("0.##").format(percent);
    }
}
