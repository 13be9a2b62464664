/*
 * Defines the four top-level flows the app can open into, each a singleton carrying a lowercase
 * raw string, and maps a setting string back to one of them through Companion.fromString. Other
 * code compares flows by their INSTANCE objects, and getRawValue gives the string each flow is
 * matched against.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MainFlow {
    /**
     * Lowercase identifier for the flow, set once by the subclass constructor.
     */
    private final String rawValue;

    public MainFlow(String rawValue, DefaultConstructorMarker marker) {
        this(rawValue);
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    private MainFlow(String rawValue) {
        this.rawValue = rawValue;
    }

    public static final class Home extends MainFlow {
        public static final Home INSTANCE = new Home();

        private Home() {
            super("home");
        }
    }

    public static final class Movies extends MainFlow {
        public static final Movies INSTANCE = new Movies();

        private Movies() {
            super("movies");
        }
    }

    public static final class Cinemas extends MainFlow {
        public static final Cinemas INSTANCE = new Cinemas();

        private Cinemas() {
            super("cinemas");
        }
    }

    public static final class Food extends MainFlow {
        public static final Food INSTANCE = new Food();

        private Food() {
            super("food");
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns singleton class instance that represents the [mainFlow] from a string or `null`,
         * when there isn't any [MainFlow] for that [mainFlow].
         */
        public final MainFlow fromString(String mainFlow) {
            // Lowercasing with the English locale makes the match case-insensitive without
            // depending on the device locale, so "Cinemas" becomes "cinemas" and returns
            // Cinemas.INSTANCE.
            String mainFlowLowerCase;
            if (mainFlow != null) {
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                String s = mainFlow.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String).toLowerCase(locale)");
                mainFlowLowerCase = s;
            } else {
                // A null input stays null, which equals no raw value, so the method ends by
                // returning null.
                mainFlowLowerCase = null;
            }
            // Each flow is tried in turn; the raw values all differ, so the order of the checks
            // does not change the result.
            MainFlow result = Movies.INSTANCE;
            if (Intrinsics.areEqual(mainFlowLowerCase, result.getRawValue())) {
                return result;
            }
            result = Cinemas.INSTANCE;
            if (Intrinsics.areEqual(mainFlowLowerCase, result.getRawValue())) {
                return result;
            }
            result = Home.INSTANCE;
            if (Intrinsics.areEqual(mainFlowLowerCase, result.getRawValue())) {
                return result;
            }
            // Any string matching none of the four, such as "foodanddrink", reaches the final null
            // return.
            result = Food.INSTANCE;
            if (Intrinsics.areEqual(mainFlowLowerCase, result.getRawValue())) {
                return result;
            }
            // If there's no matching main flow, return null
            return null;
        }

        private Companion() {
        }
    }
}
