/*
 * Declares a stream of LoginStatus values and the four statuses it can carry.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import kotlin.enums.EnumEntriesKt;
import io.reactivex.Observable;
import kotlin.enums.EnumEntries;

public interface UserLoginStatusService {

    Observable<LoginStatus> getLoginActionRequired();

    public static enum LoginStatus {
        STATUS_LOGIN_REQUIRED,
        STATUS_LOGGED_IN_ENFORCED,
        STATUS_LOGGED_OUT,
        STATUS_LOGGED_IN;

        /**
         * Built once from values() at class initialisation and returned by getEntries.
         */
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return ENTRIES;
        }
    }
}
