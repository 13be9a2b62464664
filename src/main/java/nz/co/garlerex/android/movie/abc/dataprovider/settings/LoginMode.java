/*
 * Defines a closed set of four login modes, each a singleton subclass reached through its INSTANCE
 * field.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoginMode {

    /**
     * Takes an unused marker and delegates to the private no-argument constructor that the nested
     * singletons call.
     */
    public LoginMode(DefaultConstructorMarker marker) {
        this();
    }

    private LoginMode() {
    }

    public static final class Disabled extends LoginMode {
        /**
         * Each mode has a single instance, so modes can be compared by identity.
         */
        public static final Disabled INSTANCE = new Disabled();

        private Disabled() {
            super();
        }
    }

    public static final class Enforce extends LoginMode {
        public static final Enforce INSTANCE = new Enforce();

        private Enforce() {
            super();
        }
    }

    public static final class Startup extends LoginMode {
        public static final Startup INSTANCE = new Startup();

        private Startup() {
            super();
        }
    }

    public static final class Menu extends LoginMode {
        public static final Menu INSTANCE = new Menu();

        private Menu() {
            super();
        }
    }
}
